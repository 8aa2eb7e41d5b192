/*
 * Robolectric tests of the DRM session classes. ReleaseRecorder shadows natReleaseUserData on
 * VGDrmContentInfoSessionImpl to note which handle was released, and it still runs the parent
 * shadow. The controller is set up with initDrm before each test, and FakeVgDrmAgent is reset
 * after each one. One test checks that stopping a content-info session releases the user data for
 * that session's own handle; the other checks that a file viewing session's clone equals the
 * original.
 */
package com.solvolia.vgdrm.impl.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.api.media.VGDrmFileViewingSession;
import com.solvolia.vgdrm.shadows.ShadowVGDrmContentInfoSessionImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewingSessionImplTest.ReleaseRecorder.class)
public class ViewingSessionImplTest
{

    /**
     * Notes the session handle whose user data the agent is told to release.
     */
    @Implements(className = "com.solvolia.vgdrm.impl.media.VGDrmContentInfoSessionImpl", isInAndroidSdk = false)
    public static class ReleaseRecorder extends ShadowVGDrmContentInfoSessionImpl
    {
        /**
         * Static, so the shadow and the test share it; it stays -1 until a release is recorded.
         */
        static long released = -1;

        @Override
        @Implementation
        protected int natReleaseUserData(long viewingSessionHandle)
        {
            released = viewingSessionHandle;
            // Calling the parent shadow keeps its normal release behavior on top of the recording.
            return super.natReleaseUserData(viewingSessionHandle);
        }
    }

    @Before
    public void setUp()
    {
        VGDrmFactory.getInstance().getVGDrmController().initDrm(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown()
    {
        // Resetting the fake agent keeps sessions from one test out of the next.
        FakeVgDrmAgent.reset();
    }

    @Test
    public void stoppingAContentInfoSessionReleasesItsOwnUserData()
    {
        VGDrmContentInfoSessionImpl session = (VGDrmContentInfoSessionImpl) VGDrmFactory.getInstance().createVGDrmContentInfoSession();
        VGDrmContentInfoRequestImpl request = (VGDrmContentInfoRequestImpl) VGDrmFactory.getInstance().createVGDrmContentInfoRequest();
        // Setting user data on the request gives the session something to release on stop.
        request.requestUserData = "data";
        session.setContentInfoRequest(request);
        session.startAsync();
        // The handle is read while the session runs, after startAsync and before stop.
        long handle = session.getHandle();
        session.stop();
        // A nonzero handle shows startAsync gave the session a handle; the release must match that
        // handle, not the default -1.
        assertNotEquals(0, handle);
        assertEquals(handle, ReleaseRecorder.released);
    }

    @Test
    public void aFileSessionsCloneSharesItsNativeSession()
    {
        VGDrmFileViewingSession session = VGDrmFactory.getInstance().createVGDrmFileViewingSession();
        assertTrue(session.clone().equals(session));
    }
}
