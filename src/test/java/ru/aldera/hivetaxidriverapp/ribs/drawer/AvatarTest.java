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
        phone.tap("toolbar_button_left");
        phone.waitForText("[iv_home_drawer_avatar_container]");
        phone.drain();
        phone.tap("iv_home_drawer_avatar_container");
        StringBuilder shown = new StringBuilder();
        phone.waitFor("the camera permission", () -> shown.append(phone.drain()).toString().contains("(permission android.permission.CAMERA allowed)"));
        phone.waitForText("== MainActivity / CameraPhotoRouter");
    }
}
