package ca.braretec.mob.fx.entities;

import java.io.Serializable;

/**
 * Subclasses inherit Serializable, so their non-transient fields must be serializable too.
 */
public abstract class AbstractSerializableDto extends AbstractDto implements Serializable {
    //Very generic pojo object but serializable
}
