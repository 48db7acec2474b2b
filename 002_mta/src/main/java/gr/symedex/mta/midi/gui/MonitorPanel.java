/*
 * Shows, for each of the 16 controller channels, what the Mapper assigns to it, and lets mapped
 * parameters be edited through sliders. redrawYourself rebuilds the rows from the owning window's
 * current mapper; the three synth callbacks then update power text or slider positions as the
 * engine reports changes, and the Update button writes slider values back. Slider positions are
 * parameter values times ten, truncated to int.
 */
package gr.symedex.mta.midi.gui;

import gr.symedex.mta.midi.mappings.ControllerChannel;
import gr.symedex.mta.midi.mappings.Mappable;
import gr.symedex.mta.midi.mappings.Mapper;
import gr.symedex.mta.synthesizer.AbstractSensorSynthesizer;
import gr.symedex.mta.synthesizer.BadSynthValueException;
import gr.symedex.mta.synthesizer.SynthEngine;
import gr.symedex.mta.synthesizer.SynthParameter;
import gr.symedex.mta.synthesizer.event.ParameterChangedEvent;
import gr.symedex.mta.synthesizer.event.SynthEventListener;
import gr.symedex.mta.synthesizer.event.SynthOffEvent;
import gr.symedex.mta.synthesizer.event.SynthOnEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * A panel used to monitor both the controller and the synth engine. Implements the {@code SynthEventListener} listener, but 
 * <i>cannot</i> be used as a Mappable in the Mapper.
 */
public class MonitorPanel extends JPanel implements SynthEventListener, ActionListener
{
	/**
	 * Standard height, in pixels, used for all objects in this panel.
	 */
	final static int ST_HEIGHT = 20;

	/**
	 * The current Y position in the panel, in pixels, to draw the next component.
	 */
	int currentY = 2;

	/**
	 * An array of labels, each sits across a specific controller channel.
	 */
	JLabel[] ccLabel = new JLabel[16];
	/**
	 * An array of labels, each shows the Mappable object currently assigned to an 
	 * associate controller channel.
	 */
	JLabel[] mappedLabel = new JLabel[16];
	/**
	 * An array of sliders, each shows the associate SynthParameter object that is assigned to 
	 * a specific controller channel.
	 */
	JSlider[] mappedSlider = new JSlider[16];
	/**
	 * An array of labels, each shows the status (on/off) of an associate synthesizer object, 
	 * if mapped to an associate controller channel.
	 */
	JLabel[] powerLabel = new JLabel[16];
	
	JButton updateButton;
	
	/**
	 * The mapper is read from this window on every redraw and synth event, so a replaced mapper is
	 * picked up there.
	 */
	SetupWindow parentSetupWindow;
	Mapper parentMapper;

	/**
	 * Constructor for a <i>MonitorPanel</i> object. A {@code SynthEventListener} object.
	 * @param setupWindow The {@code SetupWindow} object that owns this object. 
	 */
	public MonitorPanel(SetupWindow setupWindow)
	{
		// With no layout manager every component needs explicit bounds, as set below.
		setLayout(null);
		parentSetupWindow = setupWindow;
		for (int ctr=0; ctr<16; ctr++)
		{
			ccLabel[ctr] = new JLabel("Channel "+(ctr+1));
			this.add(ccLabel[ctr]);
			// Row ctr sits at y = 2 + 22*ctr, so channel 1 is at 2 and channel 16 at 332.
			ccLabel[ctr].setBounds(10, currentY, 80, ST_HEIGHT);
			
			mappedLabel[ctr] = new JLabel("Not Found");
			this.add(mappedLabel[ctr]);
			mappedLabel[ctr].setBounds(120, currentY, 140, ST_HEIGHT);

			mappedSlider[ctr] = new JSlider();
			this.add(mappedSlider[ctr]);
			mappedSlider[ctr].setBounds(280, currentY, 180, ST_HEIGHT);
			mappedSlider[ctr].setVisible(false);
			
			// Shows "On" until a SynthOffEvent for the mapped synthesizer arrives, whatever its
			// actual state.
			powerLabel[ctr] = new JLabel("On");
			this.add(powerLabel[ctr]);
			// Same bounds as the slider; redrawYourself keeps at most one of the two visible.
			powerLabel[ctr].setBounds(280, currentY, 180, ST_HEIGHT);
			powerLabel[ctr].setVisible(false);
			
			currentY += ST_HEIGHT+2;
		}
		
		updateButton = new JButton("Update");
		add(updateButton);
		// The button row starts at y = 2 + 16*22 = 354.
		updateButton.setBounds(400, currentY, 120, ST_HEIGHT);
		updateButton.addActionListener(this);
		
		// Registered at construction, so synth events can arrive before the first redraw; each
		// callback fetches the mapper itself.
		SynthEngine.addSynthEventListener(this);
	}
	
	/**
	 * Forces this panel to repaint itself, so that it shows the current settings of both the controller channels
	 * and the synth engine itself.
	 */
	public void redrawYourself()
	{
		parentMapper = parentSetupWindow.mapper;
		// Indexes 0 to 15 are read, so the mapper must return at least 16 channels.
		ControllerChannel[] cChannels = parentMapper.getMappings();
		for (int ctr=0; ctr<16; ctr++)
		{
			ControllerChannel cc = cChannels[ctr];
			Mappable ccTarget = cc.getMapTarget();
			if (ccTarget != null)
			{
				mappedLabel[ctr].setText(ccTarget.toString());
				// A target that is neither type gets its name shown but leaves the slider and
				// power label as they were.
				if (ccTarget instanceof AbstractSensorSynthesizer)
				{
					mappedSlider[ctr].setVisible(false);
					powerLabel[ctr].setVisible(true);
				}
				else if (ccTarget instanceof SynthParameter)
				{
					mappedSlider[ctr].setVisible(true);
					powerLabel[ctr].setVisible(false);
					// Bounds are scaled by ten to keep one decimal on an integer slider: a range
					// of 0.5 to 2.0 becomes 5 to 20.
					mappedSlider[ctr].setMinimum((int)(10*((SynthParameter)ccTarget).getMin()));
					mappedSlider[ctr].setMaximum((int)(10*((SynthParameter)ccTarget).getMax()));
					// The cast truncates toward zero, so 1.27 shows as 12.
					int msValue = (int)(((SynthParameter)ccTarget).getValue()*10);
					mappedSlider[ctr].setValue(msValue);
				}
			}
			else
			{
				mappedLabel[ctr].setText("Not Found");
				mappedSlider[ctr].setVisible(false);
				powerLabel[ctr].setVisible(false);
			}
		}
	}

	/**
	 * A {@code SynthEventListener} implementation method. Shows "Off" on the power label of every channel
	 * mapped to the synthesizer that was switched off.
	 * @param evt The event that caused this method to be called.
	 */
	@Override
	public void synthOffReceived(SynthOffEvent evt)
	{
		parentMapper = parentSetupWindow.mapper;
		ControllerChannel[] cChannels = parentMapper.getMappings();
		for (int ctr=0; ctr<16; ctr++)
		{
			try
			{
				// A channel with no target makes equals run on null; the NullPointerException is
				// caught and that channel skipped.
				if (cChannels[ctr].getMapTarget().equals(evt.getSource()))
					powerLabel[ctr].setText("Off");
			}
			catch (NullPointerException e)
			{
				//NOTE Do nothing.
			}
		}
	}

	/**
	 * A {@code SynthEventListener} implementation method. Shows "On" on the power label of every channel
	 * mapped to the synthesizer that was switched on.
	 * @param evt The event that caused this method to be called.
	 */
	@Override
	public void synthOnReceived(SynthOnEvent evt)
	{
		parentMapper = parentSetupWindow.mapper;
		ControllerChannel[] cChannels = parentMapper.getMappings();
		for (int ctr=0; ctr<16; ctr++)
		{
			try
			{
				// Matching is by equals against the event source, so every channel mapped to that
				// synthesizer is updated.
				if (cChannels[ctr].getMapTarget().equals(evt.getSource()))
					powerLabel[ctr].setText("On");
			}
			catch (NullPointerException e)
			{
				//NOTE Do nothing.
			}
		}
	}

	/**
	 * A {@code SynthEventListener} implementation method. Moves the slider of every channel mapped to the
	 * SynthParameter object that sent the {@code ParameterChangedEvent} message, to reflect its new value.
	 */
	@Override
	public void parameterChangedReceived(ParameterChangedEvent evt)
	{
		parentMapper = parentSetupWindow.mapper;
		ControllerChannel[] cChannels = parentMapper.getMappings();
		for (int ctr=0; ctr<16; ctr++)
		{
			try
			{
				if (cChannels[ctr].getMapTarget().equals(evt.getSource()))
				{
					// The source is cast to SynthParameter and scaled the same way as in
					// redrawYourself.
					int mpValue = (int)(((SynthParameter)evt.getSource()).getValue()*10);
					mappedSlider[ctr].setValue(mpValue);
				}
			}
			catch (NullPointerException e)
			{
				//NOTE Do nothing.
			}
		}
	}

	/**
	 * The ActionListener for the update {@code JButton} in this object. The {@code JButton} is used to update all
	 * associated SynthParameter objects after having programmed all the on-screen sliders.
	 */
	@Override
	public void actionPerformed(ActionEvent evt)
	{
		for (int ctr=0; ctr<16; ctr++)
		{
			// Only rows shown as parameters are written; sliders become visible only in
			// redrawYourself, which also sets parentMapper, so it is set here.
			if (mappedSlider[ctr].isVisible())
			{
				ControllerChannel cc = parentMapper.getMappings()[ctr];
				Mappable mapTarget = cc.getMapTarget();
				if (mapTarget instanceof SynthParameter)
					try {
						double value = mappedSlider[ctr].getValue();
						// Undoes the tenfold scaling: slider position 12 becomes 1.2.
						double newValue = value/10.0;
						((SynthParameter)mapTarget).setValue(newValue);
					} catch (BadSynthValueException badValue) {
						// A rejected value is reported and the loop goes on to the remaining
						// channels.
						badValue.printStackTrace();
					}
			}
		}
	}
}
