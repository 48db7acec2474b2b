/*
 * Describes one named, range-limited control of a numbered synthesizer and carries its current
 * value. setValue checks the range, forwards the value to the owning synthesizer through
 * SynthEngine and informs every registered listener. The synthesizer classes also write the value
 * field directly.
 */
package gr.symedex.mta.synthesizer;

import gr.symedex.mta.midi.mappings.Mappable;
import gr.symedex.mta.synthesizer.event.ParameterChangedEvent;

public class SynthParameter implements Mappable {
 
 public static final int LINEAR_REPRESENTATION = 0;
 public static final int EXPONENTIAL_REPRESENTATION = 1;
 
 String parameterName;
 double value;
 double defaultValue;
 double min;
 double max;
 int representation;
 int synth;
 int parameterNumber;
 
 /**
  * min and max start at 0 until setRange is called, so until then setValue accepts only 0;
  * representation defaults to linear.
  */
 public SynthParameter(String name, double defaultValue, int synth, int parameterNumber) {
  parameterName = name;
  this.defaultValue = defaultValue;
  value = defaultValue;
  this.synth = synth;
  this.parameterNumber = parameterNumber;
 }
 
 public void setRepresentation(int rep) throws BadRepresentationException {
  if ((rep == LINEAR_REPRESENTATION) || (rep == EXPONENTIAL_REPRESENTATION))
   representation = rep;
  else
   throw new BadRepresentationException();
 }
 
 public void setRange(double min, double max) {
  this.min = min;
  this.max = max;
 }
 
 public String getParameterName() {
  return parameterName;
 }
 
 public double getValue() {
  return value;
 }
 
 public String getName() {
  return parameterName;
 }
 
 public void setValue(double val) throws BadSynthValueException {
  if ((val < min) || (val > max))
   throw new BadSynthValueException();
  else {
   value = val;
   try {
    // Needs a synthesizer registered under this number, because otherwise getSynthesizer returns
    // null and this call throws NullPointerException. That synthesizer checks the range again and
    // stores the same value.
    SynthEngine.getSynthesizer(synth).setParameter(parameterName, value);
   } catch (BadSynthParameterException e) {
    e.printStackTrace();
   }
   fireParameterChangedEvent();
  }
 }
 
 public double getMin() {
  return min;
 }
 
 public double getMax() {
  return max;
 }
 
 public int getSynth() {
  return synth;
 }
 
 public int getNumber() {
  return parameterNumber;
 }
 
 public int getRepresentation() {
  return representation;
 }
 
 private void fireParameterChangedEvent() {
  for (int ctr=0; ctr<SynthEngine.getListenerList().size(); ctr++) {
   SynthEngine.getListenerList().get(ctr).parameterChangedReceived(new ParameterChangedEvent(this));
  }
 }
 
 public String toString() {
  return "["+synth+"]"+parameterName;
 }
}
