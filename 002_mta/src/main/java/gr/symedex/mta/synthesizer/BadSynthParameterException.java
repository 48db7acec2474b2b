/*
 * Checked exception for a parameter name a synthesizer does not know.
 */
package gr.symedex.mta.synthesizer;

public class BadSynthParameterException extends Exception {
 public BadSynthParameterException() {
  super("Invalid SynthParameter referenced");
 }
}
