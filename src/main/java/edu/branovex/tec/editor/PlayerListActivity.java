package edu.branovex.tec.editor;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import edu.branovex.cs.team.Config;
import edu.branovex.tec.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

/**
 * Shows player status lines that arrive on the editor's player queue, and lets the user retire one
 * through a context menu. A background task blocks on the queue and publishes each string to the
 * UI thread. There, setListView appends it through the adapter that wraps plist.
 */
public class PlayerListActivity extends Activity {

	List<String> plist;
	ArrayAdapter<String> adapter;
	AndroidTecEditor editor;
	QueryPlayerTask task;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.player_list);
	    ListView listView = findViewById(R.id.playerListView);
	    editor = null;
	    if(Config.editor != null) {
	    	editor = (AndroidTecEditor) Config.editor;
	    }
	    else {
	    	Log.e("TeC", "Something is wrong since editor instance is not created!");
	    }

	    plist = new ArrayList<String>();
	    task = new QueryPlayerTask();
	    // Starting the task before the adapter exists works: onProgressUpdate runs on the main
	    // thread, which stays busy in onCreate until the adapter is set.
	    task.execute();
	    
	    adapter = new ArrayAdapter<String>(this, R.layout.list_item, plist);
	    listView.setAdapter(adapter);
	    
	    registerForContextMenu(listView);

	}
	
	@Override
	protected void onDestroy() {
		// The interrupt ends the task's wait, so it frees the executor and leaves the queue.
		task.cancel(true);
		super.onDestroy();
	}
	
	void setListView(String... strs) {
		// The adapter was built on plist, so addAll also grows plist, which the context menu reads
		// by position.
		adapter.addAll(strs);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
	    if (v.getId()==R.id.playerListView) {
	      AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
	      // The header is the row's text before its first ':'.
	      menu.setHeaderTitle(plist.get(info.position).split("\\:")[0]);
	      String[] menuItems = {"Delete"};
	      for (int i = 0; i<menuItems.length; i++) {
	        menu.add(Menu.NONE, i, i, menuItems[i]);
	      }
	    }
	  }

	  @Override
	  public boolean onContextItemSelected(MenuItem item) {
		  String[] fields;
		  AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		  fields = plist.get(info.position).split("\\,");
	      plist.remove(info.position);
	      adapter.notifyDataSetChanged();
		  // The row is split on commas, and its first and third fields go to retire as team id and
		  // target device; "7,a,dev1" retires team 7 on dev1.
		  editor.retire(fields[0], fields[2]);
		return true;
	  }

	  private class QueryPlayerTask extends AsyncTask<Void, String, Void> {
		  
		  @Override
		  protected Void doInBackground(Void... arg0) {
			  BlockingQueue<String> q = editor.getPlayerQueue();			  
			  do {
				try {
					// take blocks until a line arrives, so the loop keeps publishing until
					// cancel(true) interrupts the wait and isCancelled turns true.
					publishProgress(q.take());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			  } while(! isCancelled());
			  
			  return null;
		  }
		  
		  @Override
		  protected void onProgressUpdate(String... strs) {
			  setListView(strs);
		  }
		  
	  }
	  
}
