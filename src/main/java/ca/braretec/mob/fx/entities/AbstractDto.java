package ca.braretec.mob.fx.entities;

/**
 * Abstract, so only concrete DTO subclasses can be instantiated.
 */
public abstract class AbstractDto {
    //Very generic pojo object
}
