/*
 * Holds one list row's looked-up views; TechListAdapter stores it as the row's tag.
 */
package com.teltaria.kyu5;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder { 
	TextView text1; 
	TextView text2; 
	TextView text3; 
	ImageView icon; 
}
