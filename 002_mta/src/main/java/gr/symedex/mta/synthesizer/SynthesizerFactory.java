/*
 * Reads a properties file of synthesizer presets and builds each described synthesizer at
 * construction. Synthesizers are numbered from 1 as synth.N.name. Each has parameters
 * synth.N.param.M with the keys name, defaultvalue, min, max and representation. Each created
 * synthesizer registers itself with SynthEngine, so the factory keeps no reference to it.
 */
package gr.symedex.mta.synthesizer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Properties;

public class SynthesizerFactory {
 Properties presets = new Properties();
 
 public SynthesizerFactory(String presetsFile) {
  try (FileInputStream in = new FileInputStream(presetsFile)) {
   // If loading fails, the error is printed and createSynths runs on empty properties, creating
   // nothing. The file is closed either way.
   presets.load(in);
  } catch (FileNotFoundException badFileException) {
   badFileException.printStackTrace();
  } catch (IOException ioException) {
   ioException.printStackTrace();
  }
  createSynths();
 }
 
 protected void createSynths() {
  int synthCtr=1;
  // Numbering must be contiguous: with synth.1 and synth.3 defined, the loop stops at 2. Names
  // other than the two known types still build their parameter list and advance the counter, but
  // create no synthesizer.
  while (presets.getProperty("synth."+synthCtr+".name") != null) {   
   LinkedList<SynthParameter> params = createParams(synthCtr);
   if (presets.getProperty("synth."+synthCtr+".name").equals("AMSynthesizer")) new AMSynthesizer(params, synthCtr);
   else if (presets.getProperty("synth."+synthCtr+".name").equals("FMSynthesizer")) new FMSynthesizer(params, synthCtr);
   synthCtr++;
  }
 }
 
 protected LinkedList<SynthParameter> createParams(int synthCtr) {
  LinkedList<SynthParameter> params = new LinkedList<SynthParameter>();
  int paramCtr=1;
  while (presets.getProperty("synth."+synthCtr+".param."+paramCtr+".name") != null) {   
   String parName = presets.getProperty("synth."+synthCtr+".param."+paramCtr+".name");
   // A missing or non-numeric defaultvalue, min or max makes parseDouble throw, which escapes the
   // constructor and ends the whole load.
   double defValue = Double.parseDouble(presets.getProperty("synth."+synthCtr+".param."+paramCtr+".defaultvalue"));
   SynthParameter sp = new SynthParameter(parName, defValue, synthCtr, paramCtr);
   double min = Double.parseDouble(presets.getProperty("synth."+synthCtr+".param."+paramCtr+".min"));
   double max = Double.parseDouble(presets.getProperty("synth."+synthCtr+".param."+paramCtr+".max"));
   sp.setRange(min, max);
   try {
    // A missing or unrecognised representation leaves the parameter at its linear default.
    if ("linear".equals(presets.getProperty("synth."+synthCtr+".param."+paramCtr+".representation")))
     sp.setRepresentation(SynthParameter.LINEAR_REPRESENTATION);
    else if ("exponential".equals(presets.getProperty("synth."+synthCtr+".param."+paramCtr+".representation")))
     sp.setRepresentation(SynthParameter.EXPONENTIAL_REPRESENTATION);
   } catch (BadRepresentationException e) {
    e.printStackTrace();
   }
   params.add(sp);
   paramCtr++;
  }
  return params;
 }
}
