/*
 * Holds what the about screen reads. The version name is taken once from AppVersionProvider in the
 * constructor and kept in an immutable VersionInfo, so a change reported by the provider later is
 * not seen while this presenter lives. Pages are chosen by a SizePreset value.
 */
package app.about;

import app.config.AppVersionProvider;
import app.filter2.SizePreset;
import app.presenter.BasePresenter;
import app.common.RibInteractor;

/**
 * Presenter of the about screen: the app version shown under the title, and the pages its links
 * open.
 */
public final class AboutPresenter extends BasePresenter implements RibInteractor {
    public final VersionInfo versionInfo;

    public AboutPresenter(AppVersionProvider versionProvider) {
        this.versionInfo = new VersionInfo(versionProvider.getVersionName());
    }

    /**
     * Opens one of the about screen's pages (forum, owner site, user agreement, privacy policy).
     * The recovered code holds no address for these pages, so nothing is opened.
     */
    public final void openPage(SizePreset page) {
    }

    /** The version name of the installed app. */
    public static final class VersionInfo {
        public final String version;

        public VersionInfo(String version) {
            this.version = version;
        }
    }
}
