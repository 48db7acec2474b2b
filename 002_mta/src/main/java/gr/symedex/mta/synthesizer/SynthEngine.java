/*
 * Holds the process-wide audio state in static fields: whether the JSyn engine runs, the
 * registered synthesizers and the event listeners. Synthesizers power the engine on and register
 * themselves when they start. Other classes look up a synthesizer by its number, or fire events to
 * the shared listener list returned here.
 */
package gr.symedex.mta.synthesizer;

import com.softsynth.jsyn.Synth;

import gr.symedex.mta.synthesizer.event.SynthEventListener;

import java.util.Iterator;
import java.util.LinkedList;

public class SynthEngine {
 
 private static boolean on = false;
 
 private static LinkedList<AbstractSensorSynthesizer> synthList = new LinkedList<AbstractSensorSynthesizer>();
 private static LinkedList<SynthEventListener> listenerList = new LinkedList<SynthEventListener>();

 public static boolean isEngineOn() {
  return on;
 }
 
 public static void powerOnSynthesizer() {
  Synth.startEngine(0);
  on = true;
 }
 
 public static void powerOffSynthesizer() {
  Synth.stopEngine();
  on = false;
 }
 
 public static void addSynthesizer(AbstractSensorSynthesizer ss) {
  // A synth restarted by its mapping registers again, and stays listed once.
  if (!synthList.contains(ss)) synthList.add(ss);
 }
 
 public static void removeSynthesizer(AbstractSensorSynthesizer ss) {
  synthList.remove(ss);
 }
 
 public static void removeAllSynthesizers() {
  synthList.clear();
 }
 
 /**
  * The list is cleared after the loop rather than inside it, because removing from a LinkedList
  * while iterating it throws ConcurrentModificationException.
  */
 public static void stopAllSynthesizers() {
  Iterator<AbstractSensorSynthesizer> i = synthList.iterator();
  while (i.hasNext()) {
   AbstractSensorSynthesizer syn = i.next();
   if (syn!=null) {
    syn.stop();
   }
  }
  synthList.clear();
 }
 
 public static int getNoSynths() {
  return synthList.size();
 }
 
 public static LinkedList<AbstractSensorSynthesizer> getSynthList() {
  return synthList;
 }
 
 /**
  * Returns the first synthesizer with a matching number, or null when none is registered;
  * SynthParameter.setValue calls through this result directly.
  */
 public static AbstractSensorSynthesizer getSynthesizer(int number) {
  Iterator<AbstractSensorSynthesizer> i = synthList.iterator();
  while (i.hasNext()) {
   AbstractSensorSynthesizer ss = i.next();
   if (ss.getNumber()==number) {
    return ss;
   }
  }
  return null;
 }
 
 public static LinkedList<SynthEventListener> getListenerList() {
  return listenerList;
 }
 
 public static void addSynthEventListener(SynthEventListener synthListener) {
  listenerList.add(synthListener);
 }
 
 /**
  * remove drops only the first listener equal to the argument, and nothing happens if none is
  * found.
  */
 public static void removeSynthEventListener(SynthEventListener synthListener) {
  boolean isFound = false;
  for (int ctr=0; ctr<listenerList.size(); ctr++) {
   if (listenerList.get(ctr).equals(synthListener))
    isFound = true;
  }
  if (isFound == true) {
   listenerList.remove(synthListener);
  }
 }
}
