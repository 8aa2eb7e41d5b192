package com.cisco.veop.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.ResourceIdLookup;

import org.xmlpull.v1.XmlPullParser;

/*
 * Creates an EditText from the 'edit_text_with_cursor' layout and keeps its cursor visible,
 * also after the user touches it.
 */
public class EditTextWithCursor {
  /**
   * Looks up the layout by name at runtime. On any failure to find or parse it, the exception is
   * logged and a plain EditText is built instead, so this method never returns null.
   */
  public static EditText createEditTextWithCursor(Context ctx) {
    EditText t = null;
    try {
      final int id = ResourceIdLookup.getResourceId("edit_text_with_cursor", "layout");
      XmlPullParser parser = ctx.getResources().getXml(id);
      int eventType;
      AttributeSet set;
      // Search for 'EditText' tag. If the tag has been found then exit from this loop.
      while (true) {
        eventType = parser.next();
        if (eventType == XmlPullParser.START_TAG && parser.getName().equals("EditText")) {
          set = Xml.asAttributeSet(parser);
          break;
        }
        // If we reach the end of the document then create a default AttributeSet
        if (eventType == XmlPullParser.END_DOCUMENT) {
          set = null;
          break;
        }
      }
      // create the default EditText based on the AttributeSet
      t = new EditText(ctx, set);
      // Search for end of the document
      while (eventType != XmlPullParser.END_DOCUMENT) {
        eventType = parser.next();
      }
    } catch (Exception e) {
      Logger.logException(e);
    }
    if (t == null) {
      t = new EditText(ctx);
    }
    t.setCursorVisible(true);

    t.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        ((EditText) v).setCursorVisible(true);
        return false;
      }
    });

    return t;
  }
}
