package edu.branovex.tec.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import edu.branovex.cs.data.DeviceRecord;
import edu.branovex.cs.team.Config;
import edu.branovex.tec.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends Activity {

	List<String> dlist;
	ArrayAdapter<String> adapter;
	AndroidTecEditor editor;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.devlice_list);
	    ListView listView = findViewById(R.id.deviceListView);
	    editor = null;
	    if(Config.editor != null) {
	    	editor = (AndroidTecEditor) Config.editor;
	    }
	    else {
	    	Log.e("TeC", "Something is wrong since editor instance is not created!");
	    }

	    dlist = new ArrayList<String>();
	    for (DeviceRecord dr : editor.getSavedDevices()) {
	    	dlist.add(dr.getName()+"["+dr.getId()+"]"+"@"+dr.getLocation());
	    }
	    
	    adapter = new ArrayAdapter<String>(this, R.layout.list_item, dlist);
	    listView.setAdapter(adapter);
	    
	    registerForContextMenu(listView);

	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
	    if (v.getId()==R.id.deviceListView) {
	      AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
	      // The header is the text before the first '[', so the row "Pad[42]@Lab" gives "Pad".
	      menu.setHeaderTitle(dlist.get(info.position).split("\\[")[0]);
	      String[] menuItems = {"Delete"};
	      for (int i = 0; i<menuItems.length; i++) {
	        // Delete is the only item added, so onContextItemSelected treats every selection as a
	        // delete.
	        menu.add(Menu.NONE, i, i, menuItems[i]);
	      }
	    }
	  }

	  @Override
	  public boolean onContextItemSelected(MenuItem item) {
		  AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		  // The id is the text between the first '[' and the next ']', so "Pad[42]@Lab" yields
		  // "42". This relies on the name containing no '['.
		  String deviceId = dlist.get(info.position).split("\\[")[1].split("\\]")[0];
	      dlist.remove(info.position);
	      adapter.notifyDataSetChanged();
	      editor.removeDevice(deviceId);
	    return true;
	  }
	  
	  public void addNewDevice(View view) {
		  // Hands off to an external barcode scanner by intent action; its answer comes back to
		  // onActivityResult under request code 0.
		  Intent intent = new Intent("com.google.zxing.client.android.SCAN");
		  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	  	  intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
	  	  startActivityForResult(intent, 0);
	  }
	  
	  @Override
	  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		  if (requestCode == 0) {
			  if (resultCode == RESULT_OK) {
				  // The scan is read as name:id:key:location with an optional fifth description
				  // field. "Pad:42:k1:Lab" makes device 42, named Pad, at Lab, with k1 as both its
				  // initial and current key. Fewer than four fields only shows a toast, and fields
				  // after the fifth are ignored.
				  String[] values = intent.getStringExtra("SCAN_RESULT").split(":");
				  if(values.length < 4) {
					  Toast.makeText(this, "oops, sorry the barcode seems not correct.", Toast.LENGTH_SHORT).show();
				  }
				  else {
					  DeviceRecord rec = new DeviceRecord();
					  rec.setName(values[0]);
					  rec.setId(values[1]);
					  rec.setInitKey(values[2]);
					  rec.setKey(values[2]);
					  rec.setLocation(values[3]);
					  if(values.length > 4) {
						  rec.setDescription(values[4]);
					  }
					  // The row is added only after saveDevice returns, in the same format
					  // onCreate uses.
					  editor.saveDevice(rec);
					  dlist.add(rec.getName()+"["+rec.getId()+"]"+"@"+rec.getLocation());
					  adapter.notifyDataSetChanged();
				  }
			  } else if (resultCode == RESULT_CANCELED) {
			    // handle cancel
				  Toast.makeText(this, "oops, sorry can't scan barcode for some reason.", Toast.LENGTH_SHORT).show();
			  }
		  }
	  }
	  
}
