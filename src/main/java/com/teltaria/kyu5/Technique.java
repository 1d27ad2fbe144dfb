package com.teltaria.kyu5;

/**
 * One technique of the catalog as TechniquePicker hands it out: its full title, video file,
 * level, Japanese name and the two sounds that speak its name.
 */
class Technique {
	final String title;
	final String fileName;
	final int level;
	final String japaneseName;
	final String sound1;
	final String sound2;

	Technique(String title, String fileName, int level, String japaneseName, String sound1,
			String sound2) {
		this.title = title;
		this.fileName = fileName;
		this.level = level;
		this.japaneseName = japaneseName;
		this.sound1 = sound1;
		this.sound2 = sound2;
	}
}
