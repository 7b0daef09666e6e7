/*
 * Supplies the calculator page URL and the analytics event name to the shared web view fragment.
 */
package com.dravanex.systemwetten_rechner;

public class CalculatorFragment extends WebViewFragment {

	@Override
	String getUrl() {
		return "http://www.sportquote.example/m/systemwetten-rechner.php?app=Y";
	}

	@Override
	String getFragmentName() {
		return "Bonus";
	}
	
}
