/*
 * Hosts one CalculatorFragment in the pager container and passes the action bar's refresh item on
 * to it. The fragment is looked up before one is created, so a fragment the FragmentManager
 * restored after the activity was recreated is reused rather than added twice.
 */
package com.dravanex.systemwetten_rechner;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends Activity {
	private CalculatorFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bg));
		fragment = (CalculatorFragment) getFragmentManager().findFragmentById(R.id.pager);
		// Null only on a first start, when no earlier instance left a fragment behind.
		if (fragment == null) {
			fragment = new CalculatorFragment();
			getFragmentManager().beginTransaction().add(R.id.pager, fragment).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_refresh) {
			fragment.refresh();
			return true;
		}
		// Items other than refresh fall back to the default handling.
		return super.onOptionsItemSelected(item);
	}
}
