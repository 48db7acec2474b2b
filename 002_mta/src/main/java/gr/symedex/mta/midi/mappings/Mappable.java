/*
 * Marker interface, with no methods, for anything a controller channel can target.
 */
package gr.symedex.mta.midi.mappings;

public interface Mappable
{
}
