/*
 * Plain holder for a title, a timestamp, a message and a list of DmAction entries. The actions
 * list is public and final and has no setter, so callers add to it in place; getActions returns
 * that same list, not a copy.
 */
package com.cisco.veop.sf_sdk.appserver.ux_api;

import com.cisco.veop.sf_sdk.dm.DmAction;

import java.util.ArrayList;
import java.util.List;

public final class UxActions {
   private String title;
   private long timestamp;
   public final List<DmAction> actions = new ArrayList<>();
   private String message;

   public String getTitle() {
      return this.title;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   public List<DmAction> getActions() {
      return this.actions;
   }

   public void setMessage(String text) {
      this.message = text;
   }

   public String getMessage() {
      return this.message;
   }
}
