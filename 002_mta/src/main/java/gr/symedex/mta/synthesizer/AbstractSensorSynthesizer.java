/*
 * Base for the sensor-driven synthesizers. It holds the number SynthEngine finds them by, the on
 * flag that subclass start and stop set, and the parameter list that subclass constructors fill.
 */
package gr.symedex.mta.synthesizer;

import gr.symedex.mta.midi.mappings.Mappable;

import java.util.LinkedList;

public abstract class AbstractSensorSynthesizer implements Mappable {

 int synthNumber;
 boolean isOn;
 LinkedList<SynthParameter> parameters = new LinkedList<SynthParameter>();
 
 public AbstractSensorSynthesizer(int synthNumber) {
  this.synthNumber = synthNumber;
 }
 
 public abstract void start();
 public abstract void stop();
 public abstract void setParameter(String parName, double value) throws BadSynthValueException, BadSynthParameterException;
 public abstract SynthParameter getParameter(String parName) throws BadSynthParameterException;
 
 /**
  * parNum is a zero-based list index, so index 0 is the parameter the factory numbered 1.
  */
 public SynthParameter getParameter(int parNum) throws BadSynthParameterException {
  return parameters.get(parNum);
 }
 
 public boolean synthOn() {
  return isOn;
 }
 
 public int getNumber() {
  return synthNumber;
 }
 
 public abstract String toString();
}
