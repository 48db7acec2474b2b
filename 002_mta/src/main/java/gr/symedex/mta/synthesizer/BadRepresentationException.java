/*
 * Checked exception for a representation code other than linear or exponential.
 */
package gr.symedex.mta.synthesizer;

public class BadRepresentationException extends Exception {
 public BadRepresentationException() {
  super("Invalid representation value specified");
 }
}
