package ca.braretec.mob.fx.types;

import java.util.HashMap;

/**
 * An arbitrary map containing values in a generic way (such as a return value, a parameter map, etc...)
 */
public class DynamicType extends HashMap<String, Object> {
    public DynamicType() { super(); }
    /**
     * Copy constructor: the entries are copied, but the values are shared with map.
     */
    public DynamicType(DynamicType map) {
        super(map);
    }
}
