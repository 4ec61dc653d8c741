/*
 * Screen for choosing decoration styles, encoded as a product of the primes 2, 3, 5, 7 and 11.
 * initViews reads the incoming "Range" extra and, for each prime that divides it, shows that
 * prime's marker button and sets its chosen flag. onCreate then wires each of the five read-only
 * fields to its option focus and click listeners, the back button to a close listener and the
 * second title button to the confirm listener.
 */
package com.dorvoria.zxyj.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dorvoria.zxrj.android.R;

public class CBSRange extends Activity {
    private EditText rangeInput1,rangeInput2,rangeInput3,rangeInput4,rangeInput5;
    private Button   titleBackBtn,rangeTitleBackBtn;
    Button twoRangeButton,threeRangeButton,fiveRangeButton,sevenRangeButton,elevenRangeButton;
    /**
     * One flag per prime, set together with the visibility of the matching marker button.
     */
    boolean    twoChosen=false,threeChosen=false,fiveChosen=false,sevenChosen=false,elevenChosen=false;
    
    /**
     * Product of the selected primes, where 1 means nothing is chosen. Example: 14 = 2*7 selects
     * the first and fourth styles.
     */
    int range=0x0001;
	
	/**
	 * 取得页面中的所有控件
	 */
	private void initViews() {
		titleBackBtn = (Button) findViewById(R.id.RTitleBackBtn);
		rangeInput1=(EditText)findViewById(R.id.range1);
		rangeInput2=(EditText)findViewById(R.id.range2);
		rangeInput3=(EditText)findViewById(R.id.range3);
		rangeInput4=(EditText)findViewById(R.id.range4);
		rangeInput5=(EditText)findViewById(R.id.range5);
		// TYPE_NULL keeps the soft keyboard away, so these fields serve only as tap targets.
		rangeInput1.setInputType(InputType.TYPE_NULL);
	    rangeInput2.setInputType(InputType.TYPE_NULL);
	    rangeInput3.setInputType(InputType.TYPE_NULL);
	    rangeInput4.setInputType(InputType.TYPE_NULL);
	    rangeInput5.setInputType(InputType.TYPE_NULL);
	    rangeTitleBackBtn = (Button) findViewById(R.id.RTitleBackBtn1);
		twoRangeButton = (Button) findViewById(R.id.range11);
		threeRangeButton = (Button) findViewById(R.id.range12);
		fiveRangeButton = (Button) findViewById(R.id.range13);
		sevenRangeButton = (Button) findViewById(R.id.range14);
		elevenRangeButton = (Button) findViewById(R.id.range15);
		
		// Every marker starts hidden; only those matched by the incoming value are shown below.
		twoRangeButton.setVisibility(View.INVISIBLE);
		threeRangeButton.setVisibility(View.INVISIBLE);
		fiveRangeButton.setVisibility(View.INVISIBLE);
		sevenRangeButton.setVisibility(View.INVISIBLE);
		elevenRangeButton.setVisibility(View.INVISIBLE);
		
		
		// Gives focus to the back button so that no range field, each of which has a focus
		// listener, holds focus when the screen opens.
		titleBackBtn.setFocusable(true);
		titleBackBtn.setFocusableInTouchMode(true);
		titleBackBtn.requestFocus();
		titleBackBtn.requestFocusFromTouch();
		
		try {
			// Throws if the extras or the "Range" key are missing or not a number, and the catch
			// then leaves range at 1 with all markers hidden. Example: 30 shows the markers for 2,
			// 3 and 5, while 0 divides by every prime and shows all five.
			int rangeValue=Integer.valueOf( this.getIntent().getExtras().get("Range").toString());
			if(rangeValue%2==0){
				twoRangeButton.setVisibility(View.VISIBLE);
				twoChosen=true;
			}
			if(rangeValue%3==0){
				threeRangeButton.setVisibility(View.VISIBLE);
				threeChosen=true;
			}                             
			if(rangeValue%5==0){         
				fiveRangeButton.setVisibility(View.VISIBLE);
				fiveChosen=true;
			}                             
			if(rangeValue%7==0){         
				sevenRangeButton.setVisibility(View.VISIBLE);
				sevenChosen=true;
			}                             
			if(rangeValue%11==0){        
				elevenRangeButton.setVisibility(View.VISIBLE);
				elevenChosen=true;
			}
			// Reached only after a successful parse, so a failure keeps the default.
			range=rangeValue;
		} catch (Exception e) {
			// missing or invalid "Range" extra: keep the default range
		}
		
	}
	
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 // The custom title must be requested before setContentView, and setFeatureInt after it
		 // fills the title bar with range_title.
		 requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			
	        setContentView(R.layout.cbsrange);
	        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.range_title);

			initViews();
			
			titleBackBtn.setOnClickListener(new RangeCloseClickListener(this));
			rangeInput1.setOnFocusChangeListener(new CBSRangeOption2Focus(this));
			rangeInput1.setOnClickListener(new CBSRangeOption2Click(this));
			rangeInput2.setOnFocusChangeListener(new CBSRangeOption3Focus(this));
			rangeInput2.setOnClickListener(new CBSRangeOption3Click(this));
			rangeInput3.setOnFocusChangeListener(new CBSRangeOption5Focus(this));
			rangeInput3.setOnClickListener(new CBSRangeOption5Click(this));
			rangeInput4.setOnFocusChangeListener(new CBSRangeOption7Focus(this));
			rangeInput4.setOnClickListener(new CBSRangeOption7Click(this));
			rangeInput5.setOnFocusChangeListener(new CBSRangeOption11Focus(this));
			rangeInput5.setOnClickListener(new CBSRangeOption11Click(this));
			// The button in the custom title acts as the confirm action.
			rangeTitleBackBtn.setOnClickListener(new CBSRangeConfirmClick(this));
	 }
	    
}
