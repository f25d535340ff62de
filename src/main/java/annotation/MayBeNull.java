package annotation;

/** Marks a parameter, field or result that may be null. */
public @interface MayBeNull {
}
