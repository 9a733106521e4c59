/*
 * Logs a driver in to Home, then runs TestSession.avatarCamera, which opens the camera screen from
 * the drawer's avatar and waits for the camera permission to be allowed.
 */
package ru.aldera.hivetaxidriverapp.ribs.drawer;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J31, as far as the phone here goes: the drawer's avatar opens the app's own camera screen, which
 * asks for the camera permission (allowed). The photo itself is taken by CameraX on that screen,
 * and Robolectric's phone has no camera that gives frames, so the preview, upload and drawn avatar
 * are not reached here.
 */
public class AvatarTest extends TestSession {

    @Test
    public void avatarOpensTheCameraWithItsPermission() throws Exception {
        home("9001129002");
        avatarCamera();
    }
}
