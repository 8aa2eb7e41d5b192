/*
 * Keeps a set of event listeners that are held weakly and guarded by the map's own lock, and
 * exposes one shared instance through a static setter and getter. The lookup and pending-event
 * methods return null or a new empty list, and the lifecycle hooks and event-handling methods have
 * empty bodies.
 */
package com.cisco.veop.sf_sdk.core;

import com.cisco.veop.sf_sdk.ComponentManager;
import com.cisco.veop.sf_sdk.dm.DmEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class EventManager extends ComponentManager.ComponentBase {
  /**
   * Keys are weak, so a listener that nothing else references can be dropped by the garbage
   * collector without removeListener being called. The values are always null, so the map works as
   * a set. WeakHashMap is not thread-safe, which is why every access locks on it.
   */
  protected final Map<EventListener, Object> listeners = new WeakHashMap<EventListener, Object>();

  public interface EventHolder {
    public DmEvent getEvent();
  }

  public interface EventListener {
    public void onSuccess(EventHolder eventHolder, Map<String, Object> result);

    public void onError(EventHolder eventHolder, Exception ex);
  }

  public void addListener(EventListener listener) {
    synchronized (listeners) {
      // Adding a listener that is already present still leaves one entry, because the existing key
      // just gets null stored again.
      listeners.put(listener, null);
    }
  }

  public void removeListener(EventListener listener) {
    synchronized (listeners) {
      listeners.remove(listener);
    }
  }

  public List<EventHolder> getPendingEvents() {
    return new ArrayList<EventHolder>();
  }

  public EventManager(ComponentManager mgr) {
  }

  public EventHolder findEvent(DmEvent event) {
    return null;
  }

  public EventHolder findEventWithParams(DmEvent event, Map<String, Object> params) {
    return null;
  }

  @Override
  protected void doInitialize() {
  }

  public void handleEvent(EventHolder eventHolder) {
  }

  public void handleEventResult(boolean result, EventHolder eventHolder) {
  }

  @Override
  protected void doStart() {
  }

  public void removeEvent(EventHolder holder) {
  }

  @Override
  protected void doStop() {
  }

  @Override
  protected void doPause() {
  }

  @Override
  protected void doResume() {
  }

  @Override
  protected void doClear() {
  }

  @Override
  protected void doKeepAlive() {
  }

  public void flush() {
  }

  /**
   * Null until setInstance is called; getInstance returns whatever instance was set last.
   */
  protected static EventManager instance;

  public static void setInstance(EventManager instance) {
    EventManager.instance = instance;
  }

  public static EventManager getInstance() {
    return EventManager.instance;
  }
}
