/*
 * Builds a frequency-modulation voice. A modulator sine is summed with a fixed base frequency, and
 * that sum drives a carrier sine whose output goes to both line-out channels. As in the AM voice,
 * the constructor files the given parameters by name and starts at once, registering with
 * SynthEngine and notifying listeners. setParameter range-checks each change, stores it on the
 * parameter and writes it to the live units, which exist only after start has run.
 */
package gr.symedex.mta.synthesizer;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SineOscillator;

import gr.symedex.mta.synthesizer.event.SynthOffEvent;
import gr.symedex.mta.synthesizer.event.SynthOnEvent;

import java.util.Iterator;
import java.util.LinkedList;

public class FMSynthesizer extends AbstractSensorSynthesizer {

 SynthParameter modAmp;
 SynthParameter modFreq;
 SynthParameter carAmp;
 SynthParameter carFreq;
 
 SineOscillator mod;
 SineOscillator car;
 LineOut lineout;
 AddUnit adder;
 
 /**
  * params must include modAmp, modFreq, carAmp and carFreq, because start dereferences all four; a
  * missing name ends in a NullPointerException.
  */
 public FMSynthesizer(LinkedList<SynthParameter> params, int number) {
  super(number);
  System.out.println("FMSynthesizer created");
  Iterator<SynthParameter> i = params.iterator();
  while (i.hasNext()) {
   SynthParameter sp = i.next();
   if (sp.getParameterName().equals("modAmp")) modAmp = sp;
   else if (sp.getParameterName().equals("modFreq")) modFreq = sp;
   else if (sp.getParameterName().equals("carAmp")) carAmp = sp;
   else if (sp.getParameterName().equals("carFreq")) carFreq = sp;
   parameters.add(sp);
   System.out.println(sp.toString());
  }
  start();
 }
 
 public void start() {
  if (!SynthEngine.isEngineOn()) SynthEngine.powerOnSynthesizer();
  SynthEngine.addSynthesizer(this);
  mod = new SineOscillator();
  mod.amplitude.set(modAmp.getValue());
  mod.frequency.set(modFreq.getValue());

  // carrier frequency = base carrier frequency + modulator output
  car = new SineOscillator();
  adder = new AddUnit();
  adder.inputA.connect(mod.output);
  adder.inputB.set(carFreq.getValue());
  // Example: carFreq 440, modAmp 100 and modFreq 5 sweep the carrier between 340 and 540 Hz five
  // times a second.
  adder.output.connect(car.frequency);
  car.amplitude.set(carAmp.getValue());
   
  lineout = new LineOut();
  car.output.connect(0, lineout.input, 0);
  car.output.connect(0, lineout.input, 1);
  
  mod.start();
  car.start();
  adder.start();
  lineout.start();
  
  isOn = true;
  fireSynthOnEvent();
 }
 
 /**
  * stop leaves this synthesizer in SynthEngine's list, so the engine is powered off here only if
  * that list is already empty.
  */
 public void stop() {
  mod.stop();
  car.stop();
  adder.stop();
  lineout.stop();
  
  if (SynthEngine.getNoSynths()==0)
   SynthEngine.powerOffSynthesizer();
  
  isOn = false;
  fireSynthOffEvent();
 }
 
 public void setParameter(String parName, double value) throws BadSynthValueException, BadSynthParameterException {
  if (parName.equals("modAmp")) {
   if ((value >= modAmp.getMin()) && (value <= modAmp.getMax())) {
    modAmp.value = value;
    mod.amplitude.set(value);
   } else
    throw new BadSynthValueException();
  } else if (parName.equals("modFreq")) {
   if ((value >= modFreq.getMin()) && (value <= modFreq.getMax())) {
    modFreq.value = value;
    mod.frequency.set(value);
   } else
    throw new BadSynthValueException();
  } else if (parName.equals("carAmp")) {
   if ((value >= carAmp.getMin()) && (value <= carAmp.getMax())) {
    carAmp.value = value;
    car.amplitude.set(value);
   } else
    throw new BadSynthValueException();
  } else if (parName.equals("carFreq")) {
   if ((value >= carFreq.getMin()) && (value <= carFreq.getMax())) {
    carFreq.value = value;
    // The base frequency goes to the adder rather than the carrier, because the carrier's
    // frequency input is connected to the adder output.
    adder.inputB.set(value);
   } else {
    throw new BadSynthValueException();
   }
  } else {
   throw new BadSynthParameterException();
  }
 }
 
 public SynthParameter getParameter(String parName) throws BadSynthParameterException {
  int index = 0;
  boolean found = false;
  // Later matches overwrite index, so a duplicated name resolves to its last entry.
  for (int i=0; i<parameters.size(); i++) {
   SynthParameter par = parameters.get(i);
   if (par.getParameterName().equals(parName)) {
    found = true;
    index = i;
   }
  }
  if (found == true) {
   return parameters.get(index);
  } else {
   throw new BadSynthParameterException();
  }
 }
 
 /**
  * Same zero-based lookup as the base method but without the checked exception; an index out of
  * range throws IndexOutOfBoundsException from the list.
  */
 public SynthParameter getParameter(int parNum) {
  return parameters.get(parNum);
 }
 
 /**
  * Each listener gets its own event instance, and the loop reads the live shared listener list on
  * every pass.
  */
 private void fireSynthOnEvent() {
  for (int ctr=0; ctr<SynthEngine.getListenerList().size(); ctr++) {
   SynthEngine.getListenerList().get(ctr).synthOnReceived(new SynthOnEvent(this));
  }
 }
 
 private void fireSynthOffEvent() {
  for (int ctr=0; ctr<SynthEngine.getListenerList().size(); ctr++) {
   SynthEngine.getListenerList().get(ctr).synthOffReceived(new SynthOffEvent(this));
  }
 }
 
 public String toString() {
  return "FMSynth";
 }
 
}
