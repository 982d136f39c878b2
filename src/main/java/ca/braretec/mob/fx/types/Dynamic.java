package ca.braretec.mob.fx.types;

import java.util.HashMap;

/**
 * Map of arbitrary values keyed by name.
 */
public class Dynamic extends HashMap<String, Object> {
}
