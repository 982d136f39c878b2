package ca.braretec.mob.fx.entities;

//Very generic pojo object
public class AbstractEntity {
}
