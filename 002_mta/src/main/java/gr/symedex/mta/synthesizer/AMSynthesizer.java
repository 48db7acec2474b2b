/*
 * Builds an amplitude-modulation voice in which one sine oscillator drives the amplitude of a
 * second, and the second's output goes to both channels of a line output. The constructor sorts
 * the given parameters by name into three fields and the shared list, then starts at once. start
 * registers the voice with SynthEngine and notifies listeners. setParameter range-checks a value,
 * stores it on the matching parameter and pushes it to the running oscillator, so it relies on
 * start having built the units.
 */
package gr.symedex.mta.synthesizer;

import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SineOscillator;

import gr.symedex.mta.synthesizer.event.SynthOffEvent;
import gr.symedex.mta.synthesizer.event.SynthOnEvent;

import java.util.Iterator;
import java.util.LinkedList;

public class AMSynthesizer extends AbstractSensorSynthesizer {
 
 SynthParameter modAmp;
 SynthParameter modFreq;
 SynthParameter carFreq;
 
 SineOscillator mod;
 SineOscillator car;
 LineOut lineout;
 
 /**
  * params must hold entries named modAmp, modFreq and carFreq, because start reads all three; a
  * missing one leaves its field null and start throws NullPointerException. Entries with other
  * names are still kept in the list.
  */
 public AMSynthesizer(LinkedList<SynthParameter> params, int number) {
  super(number);
  System.out.println("AMSynthesizer created");
  Iterator<SynthParameter> i = params.iterator();
  while (i.hasNext()) {
   SynthParameter sp = i.next();
   if (sp.getParameterName().equals("modAmp")) modAmp = sp;
   else if (sp.getParameterName().equals("modFreq")) modFreq = sp;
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
  
  // the modulator output drives the carrier amplitude
  car = new SineOscillator();
  car.frequency.set(carFreq.getValue());
  // Example: modAmp 0.5 and modFreq 2 make the carrier amplitude swing between -0.5 and 0.5 twice
  // a second.
  car.amplitude.connect(mod.output);
  
  mod.start();
  car.start();
  
  lineout = new LineOut();
  // The same carrier output feeds line-out inputs 0 and 1, so both stereo channels carry one
  // signal.
  car.output.connect(0, lineout.input, 0);
  car.output.connect(0, lineout.input, 1);
  lineout.start();
  
  isOn = true;
  fireSynthOnEvent();
 }
 
 public void stop() {
  mod.stop();
  car.stop();
  lineout.stop();
  
  if (SynthEngine.getNoSynths()==0)
   SynthEngine.powerOffSynthesizer();
  
  isOn = false;
  fireSynthOffEvent();
 }
 
 public void setParameter(String parName, double value) throws BadSynthValueException, BadSynthParameterException {
  if (parName.equals("modAmp")) {
   // Bounds are inclusive: with min 0 and max 1, both 0 and 1 are accepted and 1.01 throws.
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
  } else if (parName.equals("carFreq")) {
   if ((value >= carFreq.getMin()) && (value <= carFreq.getMax())) {
    carFreq.value = value;
    car.frequency.set(carFreq.getValue());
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
  // The scan runs to the end, so if two parameters share a name the later one is returned.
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
  return "AMSynth";
 }


}
