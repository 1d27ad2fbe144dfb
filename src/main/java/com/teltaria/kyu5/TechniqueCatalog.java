/*
 * Loads the technique catalog from the raw XML resource list1 into two parallel lists. groupNames
 * holds one name map per kept Group; groupItems holds, at the same index, the list of that group's
 * SubGroup attribute maps. load chooses the node for the device language, else a Default node,
 * else the document's first node. It then filters SubGroups by minimum level and, optionally, by
 * having a file name, and XOR-decodes the attribute values. Each successful call clears and
 * refills the same list objects and techniqueCount.
 */
package com.teltaria.kyu5;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TechniqueCatalog {

	/**
	 * Always true, so decode always applies the XOR step.
	 */
	private final boolean xorEncoded = true;

	public TechniqueCatalog() {
	}

	// Attribute values are XOR-ed with a key counting down from 255
	private String decode(String word) {
		if (word == null) {
			return "";
		}
		if (!xorEncoded) {
			return word;
		}

		String result = "";
		// The key starts at 255 and drops by one per character, wrapping back to 255 after it
		// reaches 1. So character 1 uses 255, character 255 uses 1, and character 256 uses 255
		// again; e.g. 'A' (65) XOR 255 gives 190.
		int i = 255;

		for (int idx = 0, size = word.length(); idx < size; ++idx) {
			result += (char) (word.charAt(idx) ^ i);
			if (--i == 0) {
				i = 255;
			}
		}
		return result;
	}

	public List groupNames = new ArrayList();
	public List groupItems = new ArrayList();
	public int techniqueCount = 0;

	public boolean load(Context context, int minLevel, boolean mustHaveSound) {
		Document xmlMainList = null;
		try {
			DocumentBuilderFactory docFactory = 
				DocumentBuilderFactory.newInstance();

			DocumentBuilder builder = docFactory.newDocumentBuilder();

			InputStream inputStream
			= context.getResources().openRawResource(R.raw.list1);

			xmlMainList = builder.parse(inputStream);
			inputStream.close();
		} catch (Exception e) {
			System.out
			.println(" Open XML Errrr +++ " + e.getMessage());
			// Failure returns before the lists are cleared, so any earlier catalog stays in place.
			return false;
		}

		Node root = null;
		// Need to determine if catalog is built for current language or
		// use default

		NodeList locales = xmlMainList.getFirstChild().getChildNodes();
		String localeName = null;
		// Take the node of the current language, else the Default node
		for (int iLoc = 0; iLoc < locales.getLength(); ++iLoc) {
			localeName = locales.item(iLoc).getNodeName();
			// Default is taken but the scan goes on, so a language node found later replaces it. A
			// language match stops the scan, so a Default placed after it is never used.
			if (localeName.equalsIgnoreCase("Default")) {
				root = locales.item(iLoc);
				continue;
			}
			// getLanguage gives a code such as "en", so the locale node must be named with that
			// code.
			if (localeName.equalsIgnoreCase(Locale.getDefault().getLanguage())) {
				root = locales.item(iLoc);
				break;
			} 
		}
		if (root == null) {
			// With neither a language nor a Default node, groups are read directly under the
			// document's first node.
			root = xmlMainList.getFirstChild();
		}

		// Catalog starts with a list of Groups, each of which has a list of
		// SubGroup items with attributes (file names, level, etc.).
		// Keep one list of group names and a list-of-lists
		// for item attributes (i.e. contents)
		groupItems.clear();
		groupNames.clear();
		// reset technique counter
		techniqueCount = 0;

		// Scan through the groups starting with the Catalog root,
		// counting the techniques added
		NodeList groups = root.getChildNodes();
		for (int iGroup = 0; iGroup < groups.getLength(); ++iGroup) {
			int count = 0;
			Node group = groups.item(iGroup);
			// Children such as whitespace text nodes are skipped by this name check.
			if (!group.getNodeName().equalsIgnoreCase("Group"))
				continue;

			NodeList children = group.getChildNodes();
			List child = new ArrayList();
			for (int iChild = 0; iChild < children.getLength(); ++iChild) {
				Node chi = children.item(iChild);
				if (!chi.getNodeName().equalsIgnoreCase("SubGroup"))
					continue;

				// A Level that does not parse as an integer counts as 0 for filtering.
				int level = 0;
				try {
					level =
							Integer.parseInt(decode(
									chi.getAttributes().getNamedItem("Level").getNodeValue()));
				} catch (NumberFormatException e) {
				}
				String sFileName = decode(chi.getAttributes()
						.getNamedItem("File").getNodeValue());
				// E.g. minLevel 3 drops items at levels 0 to 2, including ones whose Level did not
				// parse.
				if (minLevel != 0 && level < minLevel)
					continue;
				// Despite the parameter name, this checks the File attribute: only items with a
				// non-empty file name are kept.
				if (mustHaveSound && sFileName.equalsIgnoreCase(""))
					continue;

				Map ifo = new HashMap();
				child.add(ifo);
				ifo.put(KEY_NAME, decode(chi.getAttributes()
						.getNamedItem("Name").getNodeValue()));
				// Full name is the group name, a space, then the item name, e.g. group "A" and
				// item "B" give "A B".
				ifo.put(KEY_FNAME,
						decode(group.getAttributes().getNamedItem("Name")
								.getNodeValue())
								+ " "
								+ decode(chi.getAttributes()
										.getNamedItem("Name").getNodeValue()));
				ifo.put(KEY_FILENAME, sFileName);
				// The decoded text is stored rather than the parsed number, so readers parse it
				// again.
				ifo.put(KEY_LEVEL, decode(chi.getAttributes()
						.getNamedItem("Level").getNodeValue()));
				ifo.put(KEY_JP,
						decode(group.getAttributes().getNamedItem("jp")
								.getNodeValue())
								+ " " 
								+ decode(chi.getAttributes()
										.getNamedItem("jp").getNodeValue()));
				// Snd attributes are optional; a missing one is stored as an empty string.
				ifo.put(
						KEY_SND1,
						(group.getAttributes().getNamedItem("Snd") == null) ? ""
								: decode(group.getAttributes().getNamedItem("Snd").getNodeValue()));
				ifo.put(
						KEY_SND2,
						(chi.getAttributes().getNamedItem("Snd") == null) ? ""
								: decode(chi.getAttributes().getNamedItem("Snd")
										.getNodeValue()));
				++techniqueCount;
				++count;
			}
			// Groups with no kept items are left out of both lists, which keeps groupNames and
			// groupItems index-aligned.
			if (count > 0) {
				Map curGroupMap = new HashMap();
				groupNames.add(curGroupMap);
				curGroupMap.put(KEY_NAME, decode(group.getAttributes()
						.getNamedItem("Name").getNodeValue()));
				curGroupMap.put(KEY_FNAME, "");
				groupItems.add(child);
			}
		}
		return true;
	}
	
	/**
	 * Map keys shared by the adapter, the click and radio listeners and TechniquePicker.
	 */
	static final String KEY_NAME = "NAME";
	static final String KEY_FNAME = "FNAME";
	static final String KEY_FILENAME = "FileName";
	static final String KEY_LEVEL = "Level";
	static final String KEY_JP = "Jp";
	static final String KEY_SND1 = "Snd1";
	static final String KEY_SND2 = "Snd2";

}
