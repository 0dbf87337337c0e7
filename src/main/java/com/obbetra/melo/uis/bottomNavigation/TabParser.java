/*
 * Reads an XML resource and creates one BottomNavigationTab for each "tab" start tag, in document
 * order. Each tab takes its position as its index, its view id from the "id" attribute and its
 * icon from "icon". The list is cached and the parser is closed after the first pass, so later
 * calls return the same list. IO and XML errors surface as TabParserException.
 */
package com.obbetra.melo.uis.bottomNavigation;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class TabParser {
    private final Context context;
    private final XmlResourceParser parser;
    /**
     * Stays null until the first parseTabs call fills it.
     */
    private List<BottomNavigationTab> tabs = null;

    TabParser(Context context, int xmlRes) {
        this.context = context;
        parser = context.getResources().getXml(xmlRes);
    }

    public List<BottomNavigationTab> parseTabs() {
        if (tabs == null) {
            tabs = new ArrayList<>(5);
            try {
                while (true) {
                    // Every event is read until END_DOCUMENT; tags with other names are skipped,
                    // and "tab" tags are collected at any depth.
                    int eventType = parser.next();
                    if (eventType == XmlPullParser.START_TAG) {
                        String name = parser.getName();
                        if ("tab".equals(name)) {
                            // The size before adding gives indices 0, 1, 2…, matching the order of
                            // the tabs.
                            BottomNavigationTab tab = parseTab(parser, tabs.size());
                            tabs.add(tab);
                        }
                    }
                    if (eventType == XmlPullParser.END_DOCUMENT) {
                        break;
                    }
                }

            } catch (IOException | XmlPullParserException e) {
                e.printStackTrace();
                // Wraps the checked parse errors in an unchecked exception so callers need no
                // throws clause.
                throw new TabParserException();
            } finally {
                // The XML parser is consumed and closed after one pass, which is why the result
                // must be cached.
                parser.close();
            }
        }
        return tabs;
    }

    private BottomNavigationTab parseTab(XmlResourceParser parser, int index) {
        BottomNavigationTab tab = createTab();
        tab.setIndex(index);

        int count = parser.getAttributeCount();
        for (int a = 0; a < count; a++) {
            String attr = parser.getAttributeName(a);
            // Unknown attributes are ignored; a tab without "id" keeps its default view id, and
            // one without "icon" gets no icon set.
            switch (attr) {
                case "id":
                    tab.setId(parser.getIdAttributeResourceValue(a));
                    break;
                case "icon":
                    tab.setIconResId(parser.getAttributeResourceValue(a, 0));
                    break;
            }
        }
        return tab;
    }

    private BottomNavigationTab createTab() {
        return new BottomNavigationTab(context);
    }

    public static class TabParserException extends RuntimeException {
    }
}
