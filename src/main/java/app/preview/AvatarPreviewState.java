/*
 * Immutable state of the avatar preview: a photo path and whether its buttons are enabled,
 * compared by value over both fields.
 */
package app.preview;

public final class AvatarPreviewState {
    public final boolean isButtonsEnabled;
    public final String photoPath;

    public AvatarPreviewState(String str, boolean z) {
        this.photoPath = str;
        this.isButtonsEnabled = z;
    }

    /** The flag under the name the preview screen reads. */
    public boolean getButtonsEnabled() {
        return isButtonsEnabled;
    }

    /**
     * Keeps the path and replaces the flag; for example, copy(s, false) gives the same photo with
     * buttons disabled.
     */
    public static AvatarPreviewState copy(AvatarPreviewState avatarPreviewState, boolean z) {
        return new AvatarPreviewState(avatarPreviewState.photoPath, z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvatarPreviewState)) {
            return false;
        }
        AvatarPreviewState avatarPreviewState = (AvatarPreviewState) obj;
        // photoPath must be non-null, since equals and hashCode call methods on it.
        return this.photoPath.equals(avatarPreviewState.photoPath) && this.isButtonsEnabled == avatarPreviewState.isButtonsEnabled;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode for true and false, so the hash is 31 times the path
        // hash plus that value.
        return (this.photoPath.hashCode() * 31) + (this.isButtonsEnabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return new StringBuilder("AvatarPreviewState(photoPath=").append(this.photoPath).append(", isButtonsEnabled=").append(this.isButtonsEnabled).append(")").toString();
    }
}
