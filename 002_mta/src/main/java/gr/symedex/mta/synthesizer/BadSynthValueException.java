/*
 * Checked exception for a value outside a parameter's inclusive range.
 */
package gr.symedex.mta.synthesizer;

public class BadSynthValueException extends Exception {
 public BadSynthValueException() {
  super("Bad Synth value assigned");
 }
}
