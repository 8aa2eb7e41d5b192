/*
 * Reports SAC4 proximity changes to parent listeners, passing activation on at once but delaying
 * deactivation by ten seconds on the main thread. Lifecycle calls are skipped entirely unless SAC4
 * is enabled and a home base has been found.
 */
package com.cisco.veop.sf_sdk.transport;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.sf_sdk.appserver.api.AppServerProximity;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;

@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public class Sac4Connector extends AppServerProximity {
  // Holds the state last passed to the parent, starting from the value of proximityValid when the
  // object is constructed.
  private boolean active = proximityValid;
  private static final long DEACTIVATE_DELAY_MS = 10_000;


  @SuppressWarnings("JavaDoc")
  @Override
  protected void notifyListeners(final boolean feasible) {
    Logger.logProximityChange(proxyHost, proxyPort, feasible);

    // for ACTIVATE -> immediate notify parent
    // for DEACTIVATE -> delayed notify parent
    if (feasible) {
      active = feasible;
      super.notifyListeners(active);
    } else {
      // After the delay, the current proximityValid is read rather than feasible. Example:
      // proximity is lost at 0 s and regained at 4 s; the activation sets active to true, so at 10
      // s the states match and no deactivation is sent.
      AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
        @Override
        public void execute() {
          synchronized (Sac4Connector.this) {
            if (active != proximityValid) {
              active = proximityValid;
              Sac4Connector.super.notifyListeners(active);
            }
          }
        }
      }, DEACTIVATE_DELAY_MS);
    }
  }

  @Override
  public boolean isSupported() {
    // Both the config flag and a found home base are required; the lifecycle overrides below check
    // this before delegating.
    return AppConfig.sac4Enabled && isHomeBaseFound();
  }


  @Override
  protected int getDefaultPort() {
    return AppConfig.sac4ServerPort;
  }

  @Override
  protected void doStart() {
    if (!isSupported())
      return;
    super.doStart();
  }

  @Override
  protected void doResume() {
    if (!isSupported())
      return;
    super.doResume();
  }

  @Override
  protected void doPause() {
    if (!isSupported())
      return;
    super.doPause();

  }

  @Override
  protected void doStop() {
    if (!isSupported())
      return;
    super.doStop();
  }
}
