/*
 * Handles user interaction on the setup window's Mappings tab. A single actionPerformed routes
 * button, radio and combo events by comparing the event source against known components, while
 * list-selection and tab-change events go to their own handlers. Adding a synth is a two-step
 * wizard: a type dialog stores the AM or FM choice in synthType, then a parameter dialog's text
 * fields are parsed by createSynth into SynthParameter objects for a new synthesizer. Editing
 * reuses the same field members, prefilled from the selected synth, and editSynth writes them
 * back. The synth counter, the synth list and the target combos stay in step, so a combo or list
 * index plus one is the synth id looked up in SynthEngine.
 */
package gr.symedex.mta.midi.gui;

import gr.symedex.mta.midi.mappings.Mapper;
import gr.symedex.mta.synthesizer.AMSynthesizer;
import gr.symedex.mta.synthesizer.AbstractSensorSynthesizer;
import gr.symedex.mta.synthesizer.BadRepresentationException;
import gr.symedex.mta.synthesizer.BadSynthParameterException;
import gr.symedex.mta.synthesizer.BadSynthValueException;
import gr.symedex.mta.synthesizer.FMSynthesizer;
import gr.symedex.mta.synthesizer.SynthEngine;
import gr.symedex.mta.synthesizer.SynthParameter;
import gr.symedex.mta.synthesizer.SynthesizerFactory;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Class implementing an event handling object for the Mappings tab of the setup window.
 * This class implements the handling of user interaction with the Mappings tab.
 */
public class SetupHandler implements ActionListener, ListSelectionListener, ChangeListener {
	
	/**
	 * Receives channel-to-synth and channel-to-parameter mappings. It is cleared by the now radio
	 * and before a mappings file is loaded, and it is asked to close its device when the window
	 * closes.
	 */
	Mapper mapper;						//The mapping scheme to handle
	SetupWindow setupWindow;			//The setup window
	/**
	 * Rebuilt from the chosen preset path on every load, and reset to null by the file and now
	 * radios.
	 */
	SynthesizerFactory synthFactory;	//A SynthesizerFactory object to handle synth constuction
	/**
	 * Set by the Edit Synth branch before showEditParameterDialog and editSynth run. Both look up
	 * its parameters by name, so it must be the synth whose values are on screen.
	 */
	AbstractSensorSynthesizer synEdit;	//The synth to be edited
	/**
	 * One-based synth id: the synth list's selected index plus one, so list entry 0 is id 1. It
	 * also appears in the edit dialog's title.
	 */
	int synEditNumber;					//The id of the synth to be edited
	
	//Synth types
	static final int AM_SYNTH = 0;
	/**
	 * Values for synthType. The dialog builders, parametersEntered, createSynth and editSynth
	 * compare against them to decide whether the carAmp row is hidden (AM) or read (FM).
	 */
	static final int FM_SYNTH = 1;
	
	//Constants for parameter dialog layout
	static final int SINGLE_COL = 40;
	/**
	 * Pixel sizes for the null-layout parameter dialogs. The name and representation columns use
	 * DOUBLE_COL, the min, max and value fields use SINGLE_COL, and each column step also adds
	 * PADDING.
	 */
	static final int DOUBLE_COL = 90;
	static final int ST_HEIGHT = 20;
	static final int PADDING = 10;
	
	/**
	 * Set from the type dialog's radios on Next, or from the edited synth's class on Edit. The
	 * dialog builders, parametersEntered, createSynth and editSynth all read it, so it must be set
	 * before any of them runs.
	 */
	int synthType;				//The synthtype to create
	/**
	 * Incremented at the start of createSynth, so ids start at 1. The value becomes the new
	 * synth's id and the "synth.N" label added to both the combo and the list. The file, now and
	 * clear actions reset it to 0. Example: after a reset, two successful creations give synth.1
	 * and synth.2.
	 */
	int synthCtr = 0;			//The amount of synths already created 
	/**
	 * One-based channel from the channel list, recomputed on each selection change.
	 */
	int selectedChannel;		//The channel selected for mapping
	
	//Dialog for selection of synthesis type
	JFrame synthDialog;
	//First dialog widgets
	ButtonGroup typeGroup;
	/**
	 * Recreated on every showSynthTypeDialog call. actionPerformed matches the dialog's buttons by
	 * identity, so these fields must always refer to the widgets of the most recent dialog.
	 */
	JRadioButton amRadio;
	JRadioButton fmRadio;
	JButton cancelTypeButton;
	JButton okTypeButton;
	
	//Dialog for input of synth parameters
	JFrame parameterDialog;
	//Labels for parameter dialog
	JLabel parameterLabel;
	JLabel minLabel;
	JLabel maxLabel;
	JLabel valueLabel;
	JLabel representationLabel;
	JLabel modFreqLabel;
	JLabel modAmpLabel;
	JLabel carFreqLabel;
	JLabel carAmpLabel;
	//Text fields for parameter dialog
	JTextField modFreqMinField;
	/**
	 * Both showParameterDialog and showEditParameterDialog create these fields anew.
	 * parametersEntered, createSynth and editSynth read whichever dialog built them last.
	 */
	JTextField modFreqMaxField;
	JTextField modFreqValueField;
	JTextField modAmpMinField;
	JTextField modAmpMaxField;
	JTextField modAmpValueField;
	JTextField carFreqMinField;
	JTextField carFreqMaxField;
	JTextField carFreqValueField;
	JTextField carAmpMinField;
	JTextField carAmpMaxField;
	JTextField carAmpValueField;
	//Groups and radios for parameter representation specification
	ButtonGroup modFreqRepGroup;
	/**
	 * One group per parameter row keeps that row's lin and exp radios mutually exclusive.
	 * Selecting lin is written as representation 0 and exp as 1.
	 */
	ButtonGroup modAmpRepGroup;
	ButtonGroup carFreqRepGroup;
	ButtonGroup carAmpRepGroup;
	JRadioButton modFreqLinearRadio;
	JRadioButton modFreqExpRadio;
	JRadioButton modAmpLinearRadio;
	JRadioButton modAmpExpRadio;
	JRadioButton carFreqLinearRadio;
	JRadioButton carFreqExpRadio;
	JRadioButton carAmpLinearRadio;
	JRadioButton carAmpExpRadio;
	//Parameter dialog buttons
	JButton cancelParameterButton;
	/**
	 * The create dialog uses okParameterButton and Back, while the edit dialog has no Back and
	 * uses okEditParameterButton. actionPerformed therefore tells a create from an edit by which
	 * Finish button fired.
	 */
	JButton okParameterButton;
	JButton backParameterButton;
	//Button for edit dialog
	JButton okEditParameterButton;
	
	/**
	 * Constructor gets a setup window and a Mapper instance
	 * @param setupWindow
	 * @param mapper
	 */
	public SetupHandler(SetupWindow setupWindow, Mapper mapper){
		// Both collaborators are stored before the close listener is registered, so closeDevice
		// can reach the mapper as soon as the window can be closed.
		this.setupWindow = setupWindow;
		this.mapper = mapper;
		//be informed when user closes the window 
		setupWindow.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent we){
				// Closing the setup window closes the mapper's device through closeDevice.
				closeDevice();
			}
		});
	}
	
	/**
	 * Implementation of Abstract Method from Interface ActionListener
	 * Handles events for several components of the Mappings tab
	 */
	@Override
	public void actionPerformed(ActionEvent evt){
		//Handle separate events
		if (evt.getSource() == setupWindow.browseButton){
			//Instantiate a file chooser
			JFileChooser presetFileChooser = new JFileChooser();
			// showOpenDialog blocks until the chooser closes. Only an approved selection writes
			// the absolute path into the file field; Cancel leaves the previous text.
			int returnVal = presetFileChooser.showOpenDialog(setupWindow);
			if (returnVal == JFileChooser.APPROVE_OPTION){
				setupWindow.fileText.setText(presetFileChooser.getSelectedFile().getAbsolutePath());
			}
		}
		//Called on loading a preset file
		else if (evt.getSource() == setupWindow.loadButton){
			// The path is read from the text field, so a path typed by hand works as well as one
			// picked with Browse.
			String fileName = setupWindow.fileText.getText();//Get the file's name from the text field
			if (fileName != null){
				//Kill running synths
				SynthEngine.stopAllSynthesizers();
				SynthEngine.removeAllSynthesizers();
				//Create synths from file
				synthFactory = null;
				// The factory is built from the path. updateSynthMappingsGUI then appends one
				// "synth.N" entry for each synth in the engine's list.
				synthFactory = new SynthesizerFactory(fileName);
				//Update interface accordingly
				updateSynthMappingsGUI();
			}
		}
		//Called when user selects the file radio button
		else if (evt.getSource() == setupWindow.fileRadio){
			//Kill running synths
			SynthEngine.stopAllSynthesizers();
			// Switching to file mode stops and removes every synth, empties both target combos and
			// resets the counter. Unlike the now radio, it keeps existing mappings.
			SynthEngine.removeAllSynthesizers();
			//Delete synthesizer factory
			synthFactory = null;
			//Update interface accordingly
			setupWindow.synthTargetCombo.removeAllItems();
			setupWindow.parameterTargetCombo.removeAllItems();
			//Set ctr to zero
			synthCtr = 0;
		}
		//Called when user selects the now radio button
		else if (evt.getSource() == setupWindow.nowRadio){
			//Kill running synths
			SynthEngine.stopAllSynthesizers();
			// Same reset as the file radio, plus clearMappings, so no mapping is left pointing at
			// a removed synth, and Edit is disabled, as the emptied synth list has nothing to edit.
			SynthEngine.removeAllSynthesizers();
			//Delete synthesizer factory
			synthFactory = null;
			//Delete all previous mappings
			mapper.clearMappings();
			//Update interface accordingly
			setupWindow.synthTargetCombo.removeAllItems();
			setupWindow.parameterTargetCombo.removeAllItems();
			setupWindow.editButton.setEnabled(false);
			//Set ctr to zero
			synthCtr = 0;
		}
		//Called when user presses the "Add Synth" button
		else if (evt.getSource() == setupWindow.addButton){
			// Starts the add wizard. The type dialog's Next button later opens the parameter
			// dialog.
			showSynthTypeDialog();
		}
		//Called when user presses the "Clear Synths" button
		else if (evt.getSource() == setupWindow.clearButton){
			//Get confirmation 
			int result = 
				JOptionPane.showConfirmDialog(null, "Are you sure you want to remove all running synths?");
			// Only an explicit Yes proceeds. No, Cancel or closing the confirm dialog leaves the
			// synths untouched.
			if (result == JOptionPane.YES_OPTION){
				//Kill running synths
				SynthEngine.stopAllSynthesizers();
				SynthEngine.removeAllSynthesizers();
				//Update interface accordingly
				setupWindow.synthList.removeAllItems();
				// The counter is reset so the next created synth gets id 1 again, matching the
				// emptied list, whose first entry maps to id 1.
				synthCtr = 0;
				setupWindow.synthTargetCombo.removeAllItems();
				setupWindow.parameterTargetCombo.removeAllItems();
				//disable edit button
				setupWindow.editButton.setEnabled(false);
			}
		}
		//Called when user presses the "Edit Synth" button
		else if (evt.getSource() == setupWindow.editButton){
			//Find the selected synth
			synEditNumber = setupWindow.synthList.getSelectedIndex() + 1;
			//Get corresponding synth
			synEdit = SynthEngine.getSynthesizer(synEditNumber);
			//Set synthType
			if (synEdit instanceof AMSynthesizer){
				// The synth's subclass decides whether the edit dialog shows the carAmp row and
				// whether editSynth writes it. A synth of neither class leaves synthType at its
				// previous value.
				synthType = AM_SYNTH;
			}
			else if (synEdit instanceof FMSynthesizer){
				synthType = FM_SYNTH;
			}
			//Popup editing dialog
			showEditParameterDialog();
		}
		//Called if target synth combo box item changed
		else if (evt.getSource() == setupWindow.synthTargetCombo){
			//Get selected item index
			int selectedSynthTarget = setupWindow.synthTargetCombo.getSelectedIndex() + 1;
			// Combo index 0 is synth id 1. When nothing is selected, getSelectedIndex returns -1,
			// giving id 0. The null check skips the parameter refresh whenever getSynthesizer
			// returns null.
			AbstractSensorSynthesizer syn = SynthEngine.getSynthesizer(selectedSynthTarget);
			if (syn != null){
				updateParamMappingsGUI(syn);
			}
		}
		//Called to modify parameterTargetCombo
		else if (evt.getSource() == setupWindow.isSynthRadio){
			// In whole-synth mode the parameter combo is disabled, because Apply then maps the
			// channel to the synth and ignores the parameter choice.
			setupWindow.parameterTargetCombo.setEnabled(false);			
		}
		//Called to modify parameterTargetCombo
		else if (evt.getSource() == setupWindow.isParameterRadio){
			setupWindow.parameterTargetCombo.setEnabled(true);
		}
		//Called on load mappings button pushed
		else if (evt.getSource() == setupWindow.loadMapButton){
			//Instantiate a file chooser
			JFileChooser mappingsFileChooser = new JFileChooser();
			// Existing mappings are cleared only after the user approves a file, and are then
			// replaced by that file's contents. Cancelling the chooser keeps the current mappings.
			int returnVal = mappingsFileChooser.showOpenDialog(setupWindow);
			if (returnVal == JFileChooser.APPROVE_OPTION){
				mapper.clearMappings();
				mapper.loadMappings(mappingsFileChooser.getSelectedFile().getAbsolutePath());
				System.out.println("Loaded from file..." + mappingsFileChooser.getSelectedFile().getName());
			}
		}
		//Called when user presses the 'Apply' button after making a mapping selection
		else if (evt.getSource() == setupWindow.applyMappingButton){
			//Get the channel for mapping from the channel list -- shift by one
			int mapChannel = setupWindow.channelList.getSelectedIndex() + 1;
			//Get the target synth
			AbstractSensorSynthesizer synTarget = SynthEngine.getSynthesizer(setupWindow.synthTargetCombo.getSelectedIndex() + 1);
			// Apply maps the channel to either the whole synth or one of its parameters, depending
			// on the mode radio; if neither radio is selected, or no target synth exists in
			// parameter mode, nothing is mapped. Channel list
			// index 0 means channel 1, and the target synth comes from the combo index plus one.
			if (setupWindow.isSynthRadio.isSelected()){
				//Set the mapping scheme accordingly
				mapper.updateMapping(mapChannel, synTarget);
			}
			else if (setupWindow.isParameterRadio.isSelected() && synTarget != null){
				try {
					//Get the parameter target -- parameter index might also be -1 ! 
					SynthParameter paramTarget = synTarget.getParameter(setupWindow.parameterTargetCombo.getSelectedIndex());
					// The parameter is looked up by its position in the parameter combo. If it
					// throws BadSynthParameterException, the stack trace is printed before
					// updateMapping runs, so the channel's mapping is not changed.
					System.out.println("Mapped Param: " + paramTarget.toString());
					//Set the mapping scheme accordingly
					mapper.updateMapping(mapChannel, paramTarget);
				} catch (BadSynthParameterException badParameter) {
					//print a message
					badParameter.printStackTrace();
				}
			}
		}
		//cancel on the synth type dialog
		else if (evt.getSource() == cancelTypeButton){
			// Cancelling the type dialog ends the wizard without touching synthType or synthCtr.
			synthDialog.dispose();
		}
		//called on pressing the OK button on synth type dialog
		else if (evt.getSource() == okTypeButton){
			//Check which button is selected and set synth type accordingly
			if (amRadio.isSelected()){
				// AM is preselected when the dialog is built, so one of these two branches sets
				// synthType.
				synthType = AM_SYNTH;
			}
			else if (fmRadio.isSelected()){
				synthType = FM_SYNTH;
			}
			//dispose of synth dialog, show parameter dialog
			synthDialog.dispose();
			// synthType is set and the type dialog disposed before the parameter dialog opens,
			// because showParameterDialog reads synthType to decide whether to hide the carAmp
			// row.
			showParameterDialog();
		}
		//Called on pushing the back button on the parameter dialog
		else if (evt.getSource() == backParameterButton){
			//close parameter dialog, show synth type dialog
			parameterDialog.dispose();
			// Back rebuilds the type dialog from scratch, so AM is selected again whatever the
			// earlier choice was.
			showSynthTypeDialog();
		}
		//called on pushing the cancel button on the parameter dialog
		else if (evt.getSource() == cancelParameterButton){
			//close parameter dialog
			parameterDialog.dispose();
		}
		//called on pushing the OK button on the parameter dialog
		else if (evt.getSource() == okParameterButton){
			//check that all parameters entered
			if (parametersEntered()){
				// The list and combos gain an entry only when creation succeeds. The label uses
				// synthCtr after createSynth has incremented it, so it matches the new synth's id.
				// The dialog is disposed either way, so rejected input means reopening the wizard.
				if (createSynth()){
					//Update interface accordingly
					setupWindow.synthTargetCombo.addItem("synth." + synthCtr);
					setupWindow.synthList.addItem("synth." + synthCtr);
					// Enabling Edit here pairs with disabling it on Clear Synths.
					setupWindow.editButton.setEnabled(true);
				}
			}
			//close parameter dialog
			parameterDialog.dispose();
		}
		//called on pushing the OK button on the parameter editing dialog
		else if (evt.getSource() == okEditParameterButton){
			// The edit dialog closes after a single attempt. A value rejected inside editSynth is
			// reported only by a printed stack trace.
			if (parametersEntered()){
				if (editSynth()){
					System.out.println("Synth Parameters Updated");
				}
			}
			//dispose of parameter dialog
			parameterDialog.dispose();
		}
	}
	
	/**
	 * Implementation of Abstract Method from Interface ListSelectionListener
	 * Handles events for several components of the Mappings tab
	 */
	@Override
	public void valueChanged(ListSelectionEvent evt){
		//Called when user selects an item in the channel list
		if (evt.getSource() == setupWindow.channelList){
			//Get the selected channel
			selectedChannel = setupWindow.channelList.getSelectedIndex() + 1;
			//Make sure the apply button is enabled
			setupWindow.applyMappingButton.setEnabled(true);
		}
	}
	
	/**
	 * Implementation of Abstract Method from Interface ChangeListener
	 * Handles events for several components of the Mappings tab
	 */
	@Override
	public void stateChanged(ChangeEvent evt) {
		 //Called on change of tab pane
		if (evt.getSource() == setupWindow.tabs){
			//Check to see what the event was caused by
			if (setupWindow.tabs.getSelectedIndex() == 2){
				//Monitor panel selected, repaint it
				setupWindow.monitorPanel.redrawYourself();
			}
		}
	}
	
	/**
	 * Pops up a dialog for getting the synth type
	 */
	private void showSynthTypeDialog(){
		//Create a new JFrame
		synthDialog = new JFrame("Choose Type of Synth");
		//Set its layout to null;
		Container synthContainer = synthDialog.getContentPane();
		// With a null layout, each widget needs explicit bounds, which are set right after it is
		// added.
		synthContainer.setLayout(null);
		
		//Create the radio buttons
		//1st -- AM
		typeGroup= new ButtonGroup();
		// Both radios share typeGroup, so only one can be selected. AM starts selected, so the
		// Next branch finds one selected.
		amRadio = new JRadioButton("AM");
		synthContainer.add(amRadio);
		amRadio.setBounds(10, 10, 80, ST_HEIGHT);
		typeGroup.add(amRadio);
		amRadio.setSelected(true);
		//2nd -- FM
		fmRadio = new JRadioButton("FM");
		synthContainer.add(fmRadio);
		fmRadio.setBounds(10, 40, 80, ST_HEIGHT);
		typeGroup.add(fmRadio);
		//Add buttons
		//Cancel
		cancelTypeButton = new JButton("Cancel");
		synthContainer.add(cancelTypeButton);
		cancelTypeButton.setBounds(30, 90, 80, ST_HEIGHT);
		//OK
		okTypeButton = new JButton("Next >>");
		synthContainer.add(okTypeButton);
		okTypeButton.setBounds(120, 90, 80, ST_HEIGHT);
		
		//Add listeners
		cancelTypeButton.addActionListener(this);
		// This handler listens to the new buttons. actionPerformed recognizes them because the
		// fields now reference these instances.
		okTypeButton.addActionListener(this);
		
		//Show dialog
		synthDialog.setVisible(true);
		// The frame is made visible before it is sized to 270 by 170 and moved to 200,200.
		synthDialog.setSize(270, 170);
		synthDialog.setLocation(200,200);
	}
	
	/**
	 * Popup the parameter dialog
	 */
	private void showParameterDialog(){
		// Widgets are placed with a running cursor. currentX advances by the column width plus
		// PADDING and resets to PADDING at each new row. Example for the header row at y 10:
		// Parameter at x 10, Min at 10 + 90 + 10 = 110, Max at 160, Value at 210, Representation
		// at 260.
		int currentX = 0;
		int currentY = 0;
		//Create a new JFrame
		parameterDialog = new JFrame("Set Up Parameters");
		//Set its layout to null
		Container paramContainer = parameterDialog.getContentPane();
		paramContainer.setLayout(null);
		
		//Create the text labels
		currentX += PADDING;
		currentY += PADDING;
		parameterLabel = new JLabel("Parameter");
		// Widgets are added through parameterDialog.add, which JFrame forwards to its content
		// pane, the container whose layout was set to null.
		parameterDialog.add(parameterLabel);
		parameterLabel.setBounds(currentX, currentY, DOUBLE_COL, ST_HEIGHT);
		currentX += DOUBLE_COL + PADDING;
		minLabel = new JLabel("Min");
		parameterDialog.add(minLabel);
		minLabel.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		currentX += SINGLE_COL + PADDING;
		maxLabel = new JLabel("Max");
		parameterDialog.add(maxLabel);
		maxLabel.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		currentX += SINGLE_COL + PADDING;
		valueLabel = new JLabel("Value");
		parameterDialog.add(valueLabel);
		valueLabel.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		currentX += SINGLE_COL + PADDING;
		representationLabel = new JLabel("Representation");
		parameterDialog.add(representationLabel);
		representationLabel.setBounds(currentX, currentY, DOUBLE_COL, ST_HEIGHT);
		//Labels for each parameter
		//modFreq
		currentX = PADDING;
		// Each parameter row sits 30 pixels below the one above: header at y 10, modFreq at 40,
		// modAmp at 70, carFreq at 100 and carAmp at 130.
		currentY += 30;
		modFreqLabel = new JLabel("modFreq");
		parameterDialog.add(modFreqLabel);
		modFreqLabel.setBounds(currentX, currentY, DOUBLE_COL, ST_HEIGHT);
		currentX += DOUBLE_COL + PADDING;
		modFreqMinField = new JTextField();
		parameterDialog.add(modFreqMinField);
		modFreqMinField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		// Fields are prefilled with defaults whose value lies within min and max, so Finish
		// succeeds unchanged. Here 1.0 ≤ 5.0 ≤ 10.0.
		modFreqMinField.setText("1.0");
		currentX += SINGLE_COL + PADDING;
		modFreqMaxField = new JTextField();
		parameterDialog.add(modFreqMaxField);
		modFreqMaxField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		modFreqMaxField.setText("10.0");
		currentX += SINGLE_COL + PADDING;
		modFreqValueField = new JTextField();
		parameterDialog.add(modFreqValueField);
		modFreqValueField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		modFreqValueField.setText("5.0");
		currentX += SINGLE_COL + PADDING;
		modFreqLinearRadio = new JRadioButton("lin");
		parameterDialog.add(modFreqLinearRadio);
		modFreqLinearRadio.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		modFreqLinearRadio.setSelected(true);		//Default setting
		// exp follows lin with no padding and a width of 50. In this row lin starts at x 260 and
		// exp at 260 + 40 = 300.
		currentX += SINGLE_COL;
		modFreqExpRadio = new JRadioButton("exp");
		parameterDialog.add(modFreqExpRadio);
		modFreqExpRadio.setBounds(currentX, currentY, 50, ST_HEIGHT);
		// A new group per dialog keeps the row's two radios exclusive. lin is preselected, which
		// createSynth turns into representation 0.
		modFreqRepGroup = new ButtonGroup();
		modFreqRepGroup.add(modFreqLinearRadio);
		modFreqRepGroup.add(modFreqExpRadio);
		//modAmp
		currentX = PADDING;
		currentY += 30;
		modAmpLabel = new JLabel("modAmp");
		parameterDialog.add(modAmpLabel);
		modAmpLabel.setBounds(currentX, currentY, DOUBLE_COL, ST_HEIGHT);
		currentX += DOUBLE_COL + PADDING;
		modAmpMinField = new JTextField();
		parameterDialog.add(modAmpMinField);
		modAmpMinField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		// The FM defaults for modAmp span 0 to 200 around 100. The AM branch below narrows them.
		modAmpMinField.setText("0.0");
		currentX += SINGLE_COL + PADDING;
		modAmpMaxField = new JTextField();
		parameterDialog.add(modAmpMaxField);
		modAmpMaxField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		modAmpMaxField.setText("200.0");
		currentX += SINGLE_COL + PADDING;
		modAmpValueField = new JTextField();
		parameterDialog.add(modAmpValueField);
		modAmpValueField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		modAmpValueField.setText("100.0");
		currentX += SINGLE_COL + PADDING;
		modAmpLinearRadio = new JRadioButton("lin");
		parameterDialog.add(modAmpLinearRadio);
		modAmpLinearRadio.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		modAmpLinearRadio.setSelected(true);		//Default setting
		currentX += SINGLE_COL;
		modAmpExpRadio = new JRadioButton("exp");
		parameterDialog.add(modAmpExpRadio);
		modAmpExpRadio.setBounds(currentX, currentY, 50, ST_HEIGHT);
		modAmpRepGroup = new ButtonGroup();
		modAmpRepGroup.add(modAmpLinearRadio);
		modAmpRepGroup.add(modAmpExpRadio);
		//carFreq
		currentX = PADDING;
		currentY += 30;
		carFreqLabel = new JLabel("carFreq");
		parameterDialog.add(carFreqLabel);
		carFreqLabel.setBounds(currentX, currentY, DOUBLE_COL, ST_HEIGHT);
		currentX += DOUBLE_COL + PADDING;
		carFreqMinField = new JTextField();
		parameterDialog.add(carFreqMinField);
		carFreqMinField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		// carFreq defaults span 200 to 2000, starting at 440.
		carFreqMinField.setText("200.0");
		currentX += SINGLE_COL + PADDING;
		carFreqMaxField = new JTextField();
		parameterDialog.add(carFreqMaxField);
		carFreqMaxField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		carFreqMaxField.setText("2000.0");
		currentX += SINGLE_COL + PADDING;
		carFreqValueField = new JTextField();
		parameterDialog.add(carFreqValueField);
		carFreqValueField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		carFreqValueField.setText("440.0");
		currentX += SINGLE_COL + PADDING;
		carFreqLinearRadio = new JRadioButton("lin");
		parameterDialog.add(carFreqLinearRadio);
		carFreqLinearRadio.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		carFreqLinearRadio.setSelected(true);		//Default setting
		currentX += SINGLE_COL;
		carFreqExpRadio = new JRadioButton("exp");
		parameterDialog.add(carFreqExpRadio);
		carFreqExpRadio.setBounds(currentX, currentY, 50, ST_HEIGHT);
		carFreqRepGroup = new ButtonGroup();
		carFreqRepGroup.add(carFreqLinearRadio);
		carFreqRepGroup.add(carFreqExpRadio);
		//carAmp
		currentX = PADDING;
		currentY += 30;
		carAmpLabel = new JLabel("carAmp");
		parameterDialog.add(carAmpLabel);
		carAmpLabel.setBounds(currentX, currentY, DOUBLE_COL, ST_HEIGHT);
		currentX += DOUBLE_COL + PADDING;
		carAmpMinField = new JTextField();
		parameterDialog.add(carAmpMinField);
		carAmpMinField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		carAmpMinField.setText("0.0");
		currentX += SINGLE_COL + PADDING;
		carAmpMaxField = new JTextField();
		parameterDialog.add(carAmpMaxField);
		carAmpMaxField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		carAmpMaxField.setText("1.0");
		currentX += SINGLE_COL + PADDING;
		carAmpValueField = new JTextField();
		parameterDialog.add(carAmpValueField);
		carAmpValueField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		carAmpValueField.setText("0.2");
		currentX += SINGLE_COL + PADDING;
		carAmpLinearRadio = new JRadioButton("lin");
		parameterDialog.add(carAmpLinearRadio);
		carAmpLinearRadio.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		carAmpLinearRadio.setSelected(true);		//Default setting
		currentX += SINGLE_COL;
		carAmpExpRadio = new JRadioButton("exp");
		parameterDialog.add(carAmpExpRadio);
		carAmpExpRadio.setBounds(currentX, currentY, 50, ST_HEIGHT);
		carAmpRepGroup = new ButtonGroup();
		carAmpRepGroup.add(carAmpLinearRadio);
		carAmpRepGroup.add(carAmpExpRadio);
		// For AM, the carAmp row is still built but hidden, and parametersEntered and createSynth
		// ignore it when synthType is AM. modAmp's defaults also shrink to 0 to 1, with 0.5 as the
		// value.
		if (synthType == AM_SYNTH){
			carAmpLabel.setVisible(false);
			carAmpMinField.setVisible(false);
			carAmpMaxField.setVisible(false);
			carAmpValueField.setVisible(false);
			carAmpLinearRadio.setVisible(false);
			carAmpExpRadio.setVisible(false);
			//Add better initial values
			modAmpMaxField.setText("1.0");
			modAmpValueField.setText("0.5");
		}
		
		//Add buttons
		//Back
		backParameterButton = new JButton("<< Back");
		// Buttons sit on a fixed row at y 200, each 80 wide with a 10-pixel gap: Back at x 80,
		// Cancel at 170 and Finish at 260.
		parameterDialog.add(backParameterButton);
		backParameterButton.setBounds(80, 200, 80, ST_HEIGHT);
		//Cancel
		cancelParameterButton = new JButton("Cancel");
		parameterDialog.add(cancelParameterButton);
		cancelParameterButton.setBounds(170, 200, 80, ST_HEIGHT);
		//OK
		okParameterButton = new JButton("Finish");
		parameterDialog.add(okParameterButton);
		okParameterButton.setBounds(260, 200, 80, ST_HEIGHT);
		
		//Add listeners
		backParameterButton.addActionListener(this);
		cancelParameterButton.addActionListener(this);
		okParameterButton.addActionListener(this);
		
		//Show dialog
		parameterDialog.setVisible(true);
		// As with the type dialog, the frame is shown first and then sized to 400 by 300 and
		// placed at 200,200.
		parameterDialog.setSize(400,300);
		parameterDialog.setLocation(200,200);
	}
	
	/**
	 * Pops up the parameter dialog for editing synths
	 */
	private void showEditParameterDialog(){
		// Uses the same layout cursor as the create dialog but fills the fields from synEdit's
		// current parameters. synEdit and synthType must therefore be set first, which the Edit
		// branch of actionPerformed does.
		int currentX = 0;
		int currentY = 0;
		//Create a new JFrame
		parameterDialog = new JFrame("Edit Parameters -> " + "synth." + synEditNumber + 
				(synthType == AM_SYNTH ? "(AMSynth)" : "(FMSynth)"));
		//Set its layout to null
		Container paramContainer = parameterDialog.getContentPane();
		paramContainer.setLayout(null);
		
		//Create the text labels
		currentX += PADDING;
		currentY += PADDING;
		parameterLabel = new JLabel("Parameter");
		parameterDialog.add(parameterLabel);
		parameterLabel.setBounds(currentX, currentY, DOUBLE_COL, ST_HEIGHT);
		currentX += DOUBLE_COL + PADDING;
		minLabel = new JLabel("Min");
		parameterDialog.add(minLabel);
		minLabel.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		currentX += SINGLE_COL + PADDING;
		maxLabel = new JLabel("Max");
		parameterDialog.add(maxLabel);
		maxLabel.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		currentX += SINGLE_COL + PADDING;
		valueLabel = new JLabel("Value");
		parameterDialog.add(valueLabel);
		valueLabel.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
		currentX += SINGLE_COL + PADDING;
		representationLabel = new JLabel("Representation");
		parameterDialog.add(representationLabel);
		representationLabel.setBounds(currentX, currentY, DOUBLE_COL, ST_HEIGHT);
		//Labels for each parameter
		//modFreq
		currentX = PADDING;
		currentY += 30;
		modFreqLabel = new JLabel("modFreq");
		parameterDialog.add(modFreqLabel);
		modFreqLabel.setBounds(currentX, currentY, DOUBLE_COL, ST_HEIGHT);
		currentX += DOUBLE_COL + PADDING;
		//Prefill the boxes
		try {
			// All name lookups share one try block. A BadSynthParameterException for any name
			// stops building the remaining widgets at that point and only prints the stack trace.
			modFreqMinField = new JTextField();
			parameterDialog.add(modFreqMinField);
			modFreqMinField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			// Each field's text is the parameter's current min, max or value converted with
			// String.valueOf, fetched by name from the synth being edited.
			modFreqMinField.setText(String.valueOf(synEdit.getParameter("modFreq").getMin()));
			currentX += SINGLE_COL + PADDING;
			modFreqMaxField = new JTextField();
			parameterDialog.add(modFreqMaxField);
			modFreqMaxField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			modFreqMaxField.setText(String.valueOf(synEdit.getParameter("modFreq").getMax()));
			currentX += SINGLE_COL + PADDING;
			modFreqValueField = new JTextField();
			parameterDialog.add(modFreqValueField);
			modFreqValueField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			modFreqValueField.setText(String.valueOf(synEdit.getParameter("modFreq").getValue()));
			currentX += SINGLE_COL + PADDING;
			modFreqLinearRadio = new JRadioButton("lin");
			parameterDialog.add(modFreqLinearRadio);
			modFreqLinearRadio.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			currentX += SINGLE_COL;
			modFreqExpRadio = new JRadioButton("exp");
			parameterDialog.add(modFreqExpRadio);
			modFreqExpRadio.setBounds(currentX, currentY, 50, ST_HEIGHT);
			//Add to grp and select the current representation (0 = linear)
			modFreqRepGroup = new ButtonGroup();
			modFreqRepGroup.add(modFreqLinearRadio);
			modFreqRepGroup.add(modFreqExpRadio);
			// A stored representation of 0 selects lin; any other value selects exp.
			if (synEdit.getParameter("modFreq").getRepresentation() == SynthParameter.LINEAR_REPRESENTATION){
				modFreqLinearRadio.setSelected(true);
			}
			else {
				modFreqExpRadio.setSelected(true);
			}
			//modAmp
			currentX = PADDING;
			currentY += 30;
			modAmpLabel = new JLabel("modAmp");
			parameterDialog.add(modAmpLabel);
			modAmpLabel.setBounds(currentX, currentY, DOUBLE_COL, ST_HEIGHT);
			currentX += DOUBLE_COL + PADDING;
			modAmpMinField = new JTextField();
			parameterDialog.add(modAmpMinField);
			modAmpMinField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			modAmpMinField.setText(String.valueOf(synEdit.getParameter("modAmp").getMin()));
			currentX += SINGLE_COL + PADDING;
			modAmpMaxField = new JTextField();
			parameterDialog.add(modAmpMaxField);
			modAmpMaxField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			modAmpMaxField.setText(String.valueOf(synEdit.getParameter("modAmp").getMax()));
			currentX += SINGLE_COL + PADDING;
			modAmpValueField = new JTextField();
			parameterDialog.add(modAmpValueField);
			modAmpValueField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			modAmpValueField.setText(String.valueOf(synEdit.getParameter("modAmp").getValue()));
			currentX += SINGLE_COL + PADDING;
			modAmpLinearRadio = new JRadioButton("lin");
			parameterDialog.add(modAmpLinearRadio);
			modAmpLinearRadio.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			// lin is preselected and then overridden below when the stored representation is not
			// 0.
			modAmpLinearRadio.setSelected(true);		//Default setting
			currentX += SINGLE_COL;
			modAmpExpRadio = new JRadioButton("exp");
			parameterDialog.add(modAmpExpRadio);
			modAmpExpRadio.setBounds(currentX, currentY, 50, ST_HEIGHT);
			//Add to grp and select the current representation
			modAmpRepGroup = new ButtonGroup();
			modAmpRepGroup.add(modAmpLinearRadio);
			modAmpRepGroup.add(modAmpExpRadio);
			if (synEdit.getParameter("modAmp").getRepresentation() == SynthParameter.LINEAR_REPRESENTATION){
				modAmpLinearRadio.setSelected(true);
			}
			else {
				modAmpExpRadio.setSelected(true);
			}
			//carFreq
			currentX = PADDING;
			currentY += 30;
			carFreqLabel = new JLabel("carFreq");
			parameterDialog.add(carFreqLabel);
			carFreqLabel.setBounds(currentX, currentY, DOUBLE_COL, ST_HEIGHT);
			currentX += DOUBLE_COL + PADDING;
			carFreqMinField = new JTextField();
			parameterDialog.add(carFreqMinField);
			carFreqMinField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			carFreqMinField.setText(String.valueOf(synEdit.getParameter("carFreq").getMin()));
			currentX += SINGLE_COL + PADDING;
			carFreqMaxField = new JTextField();
			parameterDialog.add(carFreqMaxField);
			carFreqMaxField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			carFreqMaxField.setText(String.valueOf(synEdit.getParameter("carFreq").getMax()));
			currentX += SINGLE_COL + PADDING;
			carFreqValueField = new JTextField();
			parameterDialog.add(carFreqValueField);
			carFreqValueField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			carFreqValueField.setText(String.valueOf(synEdit.getParameter("carFreq").getValue()));
			currentX += SINGLE_COL + PADDING;
			carFreqLinearRadio = new JRadioButton("lin");
			parameterDialog.add(carFreqLinearRadio);
			carFreqLinearRadio.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			carFreqLinearRadio.setSelected(true);		//Default setting
			currentX += SINGLE_COL;
			carFreqExpRadio = new JRadioButton("exp");
			parameterDialog.add(carFreqExpRadio);
			carFreqExpRadio.setBounds(currentX, currentY, 50, ST_HEIGHT);
			//Add to grp and select the current representation
			carFreqRepGroup = new ButtonGroup();
			carFreqRepGroup.add(carFreqLinearRadio);
			carFreqRepGroup.add(carFreqExpRadio);
			if (synEdit.getParameter("carFreq").getRepresentation() == SynthParameter.LINEAR_REPRESENTATION){
				carFreqLinearRadio.setSelected(true);
			}
			else {
				carFreqExpRadio.setSelected(true);
			}
			//carAmp
			currentX = PADDING;
			currentY += 30;
			carAmpLabel = new JLabel("carAmp");
			parameterDialog.add(carAmpLabel);
			carAmpLabel.setBounds(currentX, currentY, DOUBLE_COL, ST_HEIGHT);
			currentX += DOUBLE_COL + PADDING;
			// The carAmp fields are created empty here because only the FM branch after this block
			// reads carAmp from the synth and fills them.
			carAmpMinField = new JTextField();
			parameterDialog.add(carAmpMinField);
			carAmpMinField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			currentX += SINGLE_COL + PADDING;
			carAmpMaxField = new JTextField();
			parameterDialog.add(carAmpMaxField);
			carAmpMaxField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			currentX += SINGLE_COL + PADDING;
			carAmpValueField = new JTextField();
			parameterDialog.add(carAmpValueField);
			carAmpValueField.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			currentX += SINGLE_COL + PADDING;
			carAmpLinearRadio = new JRadioButton("lin");
			parameterDialog.add(carAmpLinearRadio);
			carAmpLinearRadio.setBounds(currentX, currentY, SINGLE_COL, ST_HEIGHT);
			carAmpLinearRadio.setSelected(true);		//Default setting
			currentX += SINGLE_COL;
			carAmpExpRadio = new JRadioButton("exp");
			parameterDialog.add(carAmpExpRadio);
			carAmpExpRadio.setBounds(currentX, currentY, 50, ST_HEIGHT);
			//Add to grp
			carAmpRepGroup = new ButtonGroup();
			carAmpRepGroup.add(carAmpLinearRadio);
			carAmpRepGroup.add(carAmpExpRadio);
		} catch (BadSynthParameterException e) {
			e.printStackTrace();
		}
		
		//Make necessary modifications
		if (synthType == AM_SYNTH){
			carAmpLabel.setVisible(false);
			carAmpMinField.setVisible(false);
			carAmpMaxField.setVisible(false);
			carAmpValueField.setVisible(false);
			carAmpLinearRadio.setVisible(false);
			carAmpExpRadio.setVisible(false);
		}
		else {
			try {
				//Prefill fields
				carAmpMinField.setText(String.valueOf(synEdit.getParameter("carAmp").getMin()));
				carAmpMaxField.setText(String.valueOf(synEdit.getParameter("carAmp").getMax()));
				carAmpValueField.setText(String.valueOf(synEdit.getParameter("carAmp").getValue()));
				if (synEdit.getParameter("carAmp").getRepresentation() == SynthParameter.LINEAR_REPRESENTATION){
					carAmpLinearRadio.setSelected(true);
				}
				else {
					carAmpExpRadio.setSelected(true);
				}
			} catch (BadSynthParameterException e) {
				e.printStackTrace();
			}
		}
		
		//Add buttons
		//Cancel
		cancelParameterButton = new JButton("Cancel");
		// No Back button here, because editing cannot change the synth type. Only Cancel and
		// Finish are placed, at the same x positions as in the create dialog.
		parameterDialog.add(cancelParameterButton);
		cancelParameterButton.setBounds(170, 200, 80, ST_HEIGHT);
		//OK
		okEditParameterButton = new JButton("Finish");
		parameterDialog.add(okEditParameterButton);
		okEditParameterButton.setBounds(260, 200, 80, ST_HEIGHT);
		
		//Add listeners
		cancelParameterButton.addActionListener(this);
		// okEditParameterButton is a different instance from okParameterButton, so actionPerformed
		// routes this Finish to editSynth instead of createSynth.
		okEditParameterButton.addActionListener(this);
		
		//Show dialog
		parameterDialog.setVisible(true);
		parameterDialog.setSize(400,300);
		parameterDialog.setLocation(200,200);
	}
	
	
	/**
	 * Method assesses whether all synth parameter fields have a value
	 * @return true if all fields have an entry
	 */
	private boolean parametersEntered(){
		// Checks only that the text is non-empty, not that it parses as a number. The nine
		// modFreq, modAmp and carFreq fields are always required; the three carAmp fields count
		// only for FM.
		boolean ok = true;
		
		//Check against all fields
		if ((modFreqMinField.getText().equals("")) || (modFreqMaxField.getText().equals("")) || (modFreqValueField.getText().equals("")) ||
				(modAmpMinField.getText().equals("")) || (modAmpMaxField.getText().equals("")) || (modAmpValueField.getText().equals("")) ||
				(carFreqMinField.getText().equals("")) || (carFreqMaxField.getText().equals("")) || (carFreqValueField.getText().equals(""))){
			ok = false;
		}
		// For AM, the carAmp fields may be empty because they are hidden. An AM form with all
		// visible fields filled passes even though the carAmp fields are blank.
		if (((carAmpMinField.getText().equals("")) || (carAmpMaxField.getText().equals("")) || (carAmpValueField.getText().equals(""))) &&
				(synthType == FM_SYNTH)){
			ok = false;
		}
		if (ok == true){
			// The outcome is printed to standard output. The caller disposes the dialog even when
			// this returns false, so an incomplete form is discarded.
			System.out.println("Parameters Entered");
		}
		else {
			System.out.println("Parameters Not Entered");
		}
		
		return ok;
	}
	
	/**
	 * Creates a new SensorSynthesizer from user input
	 * @return true if successful
	 */
	private boolean createSynth(){
		boolean ok = true;
		
		// The counter is advanced before parsing, so the new synth and each of its parameters
		// share the id synthCtr.
		System.out.println("Creating Synth...");
		
		//Increment synth counter
		synthCtr++;
		
		//Create a list of synth parameters to pass to the constructor
		LinkedList<SynthParameter> params = new LinkedList<SynthParameter>();
		
		// Any text that Double.parseDouble rejects throws NumberFormatException. The handler below
		// shows a warning and returns false before a synth is built.
		try {
			//Get user parameters
			double modFreqMin = Double.parseDouble(modFreqMinField.getText());
			double modFreqMax = Double.parseDouble(modFreqMaxField.getText());
			double modFreqValue = Double.parseDouble(modFreqValueField.getText());
			double modAmpMin = Double.parseDouble(modAmpMinField.getText());
			double modAmpMax = Double.parseDouble(modAmpMaxField.getText());
			double modAmpValue = Double.parseDouble(modAmpValueField.getText());
			double carFreqMin = Double.parseDouble(carFreqMinField.getText());
			double carFreqMax = Double.parseDouble(carFreqMaxField.getText());
			// Once the nine shared fields parse, the check below throws BadSynthValueException if
			// any min exceeds its max or any value lies outside min..max. Example: modFreq with
			// min 10, max 1 and value 5 fails because 10 > 1. This happens before any
			// SynthParameter exists.
			double carFreqValue = Double.parseDouble(carFreqValueField.getText());
			
			//Check that parameter values are within range
			if ((modFreqValue < modFreqMin) || (modFreqValue > modFreqMax) || (modAmpValue < modAmpMin) ||
					(modAmpValue > modAmpMax) || (carFreqValue < carFreqMin) || (carFreqValue > carFreqMax) ||
					(modFreqMin > modFreqMax) || (modAmpMin > modAmpMax) || (carFreqMin > carFreqMax)){
					//out of range value - throw exception
					throw new BadSynthValueException();
			}
			
			//Create a new modAmp
			SynthParameter modAmp = new SynthParameter("modAmp", modAmpValue, synthCtr, 1);		
			//Register user's limits on the new parameter
			modAmp.setRange(modAmpMin, modAmpMax);
			//Set parameter's representation (0 = linear, 1 = exponential)
			try {
				// Representation is 0 when lin is selected and 1 otherwise. A
				// BadRepresentationException only prints its stack trace, and creation continues.
				modAmp.setRepresentation(modAmpLinearRadio.isSelected() ? SynthParameter.LINEAR_REPRESENTATION : SynthParameter.EXPONENTIAL_REPRESENTATION);
			} catch (BadRepresentationException badRepresentation) {
				badRepresentation.printStackTrace();
			}
			//Add the parameter to the list given to the SensorSynthesizer constructor
			params.add(modAmp);
			
			//Create a new modFreq
			SynthParameter modFreq = new SynthParameter("modFreq", modFreqValue, synthCtr, 2);		
			//Register user's limits on the new parameter
			modFreq.setRange(modFreqMin, modFreqMax);
			//Set parameter's representation
			try {
				modFreq.setRepresentation(modFreqLinearRadio.isSelected() ? SynthParameter.LINEAR_REPRESENTATION : SynthParameter.EXPONENTIAL_REPRESENTATION);
			} catch (BadRepresentationException badRepresentation) {
				badRepresentation.printStackTrace();
			}
			//Add the parameter to the list given to the SensorSynthesizer constructor
			params.add(modFreq);
			
			//If synth is FMSynth, add a carrier Amplitude parameter
			if (synthType == FM_SYNTH){
				//Get the parameters
				double carAmpMin = Double.parseDouble(carAmpMinField.getText());
				double carAmpMax = Double.parseDouble(carAmpMaxField.getText());
				double carAmpValue = Double.parseDouble(carAmpValueField.getText());
				//Check that carAmp is within range, as the other parameters are above
				if ((carAmpValue < carAmpMin) || (carAmpValue > carAmpMax) || (carAmpMin > carAmpMax)){
					throw new BadSynthValueException();
				}
				
				//Create a carAmp parameter, register user's bounds
				SynthParameter carAmp = new SynthParameter("carAmp", carAmpValue, synthCtr, 3);
				carAmp.setRange(carAmpMin, carAmpMax);
				//Set parameter's representation
				try {
					carAmp.setRepresentation(carAmpLinearRadio.isSelected() ? SynthParameter.LINEAR_REPRESENTATION : SynthParameter.EXPONENTIAL_REPRESENTATION);
				} catch (BadRepresentationException badRepresentation) {
					badRepresentation.printStackTrace();
				}
				//Add to the parameters list that will be passed to the SensorSynthesizer constructor
				params.add(carAmp);
			}
			
			//Create a new carFreq
			SynthParameter carFreq = new SynthParameter("carFreq",
					carFreqValue, synthCtr, 4);
			carFreq.setRange(carFreqMin, carFreqMax);
			
			//Set parameter's representation
			try {
				carFreq.setRepresentation(carFreqLinearRadio.isSelected() ? SynthParameter.LINEAR_REPRESENTATION : SynthParameter.EXPONENTIAL_REPRESENTATION);
			} catch (BadRepresentationException badRepresentation) {
				badRepresentation.printStackTrace();
			}
			// The list reaches the constructor in the order modAmp, modFreq, carAmp (FM only),
			// carFreq. The last SynthParameter argument is fixed per name as 1, 2, 3, 4, so in an
			// AM list of three entries carFreq is still tagged 4.
			params.add(carFreq);
			
			//Create a Synthesizer object of the selected synthType and pass the constructed parameter list
			if (synthType == AM_SYNTH){
				// The new synthesizer is not kept in a field. This class later finds synths only
				// through SynthEngine, by id.
				new AMSynthesizer(params, synthCtr);
			}
			else if (synthType == FM_SYNTH){
				new FMSynthesizer(params, synthCtr);
			}
			
		} catch (NumberFormatException e) {
			//Exception thrown for illegal value input
			//Output a dialog with warning
			JOptionPane.showMessageDialog(null, "Double values needed; Synth not initialised.");
			// Each failure shows a message dialog, logs to standard error and returns false, so
			// actionPerformed adds no list or combo entry.
			System.err.println("Double values needed!");
			ok = false;
		} catch (BadSynthValueException e) {
			//Exception thrown for illegal parameter value
			//Output a dialog with warning
			JOptionPane.showMessageDialog(null, "Bad parameter values entered; Synth not initialised.");
			System.err.println("Bad Parameter Values Entered!");
			ok = false;
		}
		// A rejected synth gives its id back, so synth ids keep matching list index + 1.
		if (!ok) synthCtr--;
		
		return ok;
	}
	
	/**
	 * Will take parameterDialog data and apply them to the current edited synth
	 * @return true if successful
	 */
	private boolean editSynth(){
		// Writes the dialog values straight into the synth's existing SynthParameter objects,
		// looked up by name. For each parameter the order is setRange, then setValue, then
		// setRepresentation, so the value is set after the new bounds are in place.
		boolean ok = true;
		try {
			//Get the parameter objects
			SynthParameter editModFreq = synEdit.getParameter("modFreq");
			SynthParameter editModAmp = synEdit.getParameter("modAmp");
			SynthParameter editCarFreq = synEdit.getParameter("carFreq");
			//Edit the parameters
			editModFreq.setRange(Double.parseDouble(modFreqMinField.getText()), Double.parseDouble(modFreqMaxField.getText()));
			editModFreq.setValue(Double.parseDouble(modFreqValueField.getText()));
			editModFreq.setRepresentation(modFreqLinearRadio.isSelected() == true ? SynthParameter.LINEAR_REPRESENTATION : SynthParameter.EXPONENTIAL_REPRESENTATION);
			editModAmp.setRange(Double.parseDouble(modAmpMinField.getText()), Double.parseDouble(modAmpMaxField.getText()));
			editModAmp.setValue(Double.parseDouble(modAmpValueField.getText()));
			editModAmp.setRepresentation(modAmpLinearRadio.isSelected() == true ? SynthParameter.LINEAR_REPRESENTATION : SynthParameter.EXPONENTIAL_REPRESENTATION);
			editCarFreq.setRange(Double.parseDouble(carFreqMinField.getText()), Double.parseDouble(carFreqMaxField.getText()));
			editCarFreq.setValue(Double.parseDouble(carFreqValueField.getText()));
			editCarFreq.setRepresentation(carFreqLinearRadio.isSelected() == true ? SynthParameter.LINEAR_REPRESENTATION : SynthParameter.EXPONENTIAL_REPRESENTATION);
			//If fm, edit carAmp
			if (synthType == FM_SYNTH){
				// carAmp is written only for FM, matching the dialog, which hides that row for AM.
				SynthParameter editCarAmp = synEdit.getParameter("carAmp");
				editCarAmp.setRange(Double.parseDouble(carAmpMinField.getText()), Double.parseDouble(carAmpMaxField.getText()));
				editCarAmp.setValue(Double.parseDouble(carAmpValueField.getText()));
				editCarAmp.setRepresentation(carAmpLinearRadio.isSelected() == true ? SynthParameter.LINEAR_REPRESENTATION : SynthParameter.EXPONENTIAL_REPRESENTATION);
			}
		} catch (BadSynthParameterException badParameter) {
			badParameter.printStackTrace();
			ok = false;
		} catch (BadSynthValueException badValue) {
			badValue.printStackTrace();
			ok = false;
		} catch (BadRepresentationException badRepresentation) {
			badRepresentation.printStackTrace();
			ok = false;
		} catch (NumberFormatException badNumber) {
			badNumber.printStackTrace();
			ok = false;
		}
		return ok;
	}
	
	/**
	 * Method adds the played synths to the synth target combo box and to the presets tab's synth list
	 */
	private void updateSynthMappingsGUI(){
		//Iterate through the synth list and extract synths
		LinkedList<AbstractSensorSynthesizer> synthList = SynthEngine.getSynthList();
		// Only the number of synths matters here. The iterator advances once per element and each
		// step appends "synth.N" with N counting from 1, so three synths add synth.1, synth.2 and
		// synth.3, matching id = combo index + 1.
		Iterator<AbstractSensorSynthesizer> i = synthList.iterator();
		int noSynth = 0;
		// The lists are rebuilt, so a second load does not append the synths again.
		setupWindow.synthTargetCombo.removeAllItems();
		setupWindow.synthList.removeAllItems();
		while (i.hasNext()){
			//Increase counter
			noSynth ++;
			//Add a combo box item
			setupWindow.synthTargetCombo.addItem("synth." + noSynth);
			setupWindow.synthList.addItem("synth." + noSynth);
			//Advance the iterator
			i.next();
		}
		// The next synth created gets the id after the loaded ones.
		synthCtr = noSynth;
	}
	
	/**
	 * Method extracts an SensorSynthesizer's parameters and adds them to the parameter target combo box
	 * @param syn
	 * The SensorSynthesizer
	 */
	private void updateParamMappingsGUI(AbstractSensorSynthesizer syn){
		// Empties the parameter combo, then requests parameters by index from 0 upward and adds
		// each name. The loop ends when getParameter returns null or throws
		// IndexOutOfBoundsException, which is caught silently as the normal end. Example: a synth
		// that answers for indexes 0, 1 and 2 adds three names. The combo position then equals the
		// index that Apply passes back to getParameter.
		try {
			int paramCtr = 0;
			//Remove all items currently in the list
			setupWindow.parameterTargetCombo.removeAllItems();
			//Iterate through parameters and add them to list
			while (syn.getParameter(paramCtr) != null){
				// getParameter is called twice per index, once for the loop test and once to read
				// the name.
				setupWindow.parameterTargetCombo.addItem(syn.getParameter(paramCtr).getName());
				paramCtr++;
			}
		} catch (BadSynthParameterException badParameter) {
			badParameter.printStackTrace();
		} catch (IndexOutOfBoundsException e) {
			//Finished with parameters
		}
	}
	
	
	/**
	 * Closes the mapper's device
	 */
	public void closeDevice(){
		// Delegates to the mapper. It is reached from the window-closing listener registered in
		// the constructor, and it is public, so it can also be called from outside.
		mapper.closeDevice();
	}
}
