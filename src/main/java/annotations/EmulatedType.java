/*
 * Declares an empty annotation type that carries the EmulatedSerializable marker.
 */
package annotations;

@EmulatedSerializable
public @interface EmulatedType
{
}
