/*
 * Draws the child rows of the technique list. SimpleExpandableListAdapter handles the group rows.
 * Each child row is inflated from itemstyle1 and filled directly from techList.techData.groupItems
 * by position: the name, the group-prefixed full name, a Dan or Kyu label, and an icon that shows
 * whether a video file exists. A ViewHolder kept in each row's tag saves repeated view lookups
 * when rows are recycled.
 */
package com.teltaria.kyu5;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

// ----------------------------------------------------------------------- 
// >>>> Customized Adapter Class 
// ----------------------------------------------------------------------- 
public class TechListAdapter extends SimpleExpandableListAdapter {

	private LayoutInflater inflater;

	/**
	 * Both bitmaps are decoded once in the constructor and shared by every row rather than decoded
	 * per row.
	 */
	private Bitmap placeholderBitmap;
	private Bitmap mediaIcon;

	final TechList2 techList;

	public TechListAdapter(TechList2 techListIn, Context context, 
			List groupData, int groupLayout, String[] groupFrom, 
			int[] groupTo, List childData, int childLayout, String[] childFrom, 
			int[] childTo) {
		super(context, groupData, groupLayout, groupFrom, groupTo, childData, 
				childLayout, childFrom, childTo); 

		this.techList = techListIn;

		inflater = LayoutInflater.from(context); 

		mediaIcon 
		= BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.tasklaunch_media_player); 
		placeholderBitmap 
		= BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.nothing);  
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, 
		boolean isLastChild, View convertView, ViewGroup parent) { 

		ViewHolder holder; 

		// A null convertView means no recycled row is available: inflate one and cache its child
		// views in a tag. Otherwise the cached holder is reused.
		if (convertView == null) { 
			convertView = inflater.inflate(R.layout.itemstyle1, null); 
			holder = new ViewHolder(); 
			holder.text1 = (TextView) convertView.findViewById(R.id.listText1); 
			holder.text2 = (TextView) convertView.findViewById(R.id.listText2); 
			holder.text3 = (TextView) convertView.findViewById(R.id.listText3); 
			holder.icon = (ImageView) convertView.findViewById(R.id.icon); 
			convertView.setTag(holder); 
		} 
		else { 
			holder = (ViewHolder) convertView.getTag(); 
		} 

		// Data is read from groupItems on every call, so after load clears and refills those lists
		// the next redraw shows the new contents.
		holder.text1.setText((CharSequence) ((Map)((List)(techList.techData.groupItems.get(groupPosition)))
				.get(childPosition)).get(TechniqueCatalog.KEY_NAME));    

		// Get Level 
		String levelStr; 
		levelStr = (String) ((Map)((List)(techList.techData.groupItems.get(groupPosition))) 
				.get(childPosition)).get(TechniqueCatalog.KEY_LEVEL); 
		// Level "0" is labelled as 1 Dan; any other value n becomes " n " plus the Kyu string,
		// e.g. "5" gives " 5 Kyu" in English.
		if (levelStr.equals("0")) { 
			levelStr = " 1 " + techList.getString(R.string.Dan); 
		} 
		else { 
			levelStr = " " + levelStr + " " + techList.getString(R.string.Kyu); 
		} 

		holder.text2.setText((CharSequence) ((Map)((List)(techList.techData.groupItems.get(groupPosition))) 
				.get(childPosition)).get(TechniqueCatalog.KEY_FNAME));    
		holder.text3.setText(levelStr);  
     
		// Media icon only for techniques that have a file
		if (((String) ((Map)((List)(techList.techData.groupItems.get(groupPosition))) 
				.get(childPosition)).get(TechniqueCatalog.KEY_FILENAME)) 
				.equalsIgnoreCase("")) { 
			// The image is set in both branches because a recycled row may still show the previous
			// row's icon.
			holder.icon.setImageBitmap(placeholderBitmap); 
		} 
		else {        
			holder.icon.setImageBitmap(mediaIcon); 
		} 

		return convertView; 
	} 
}
