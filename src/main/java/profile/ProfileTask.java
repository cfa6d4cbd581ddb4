/*
 * A Runnable that keeps a context and a kind. Each run passes the context to
 * ProfileInstaller.writeProfile, which writes the compilation profile for that context.
 */
package profile;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * Writes the app's ahead-of-time compilation profile.
 */
public final class ProfileTask implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        ProfileInstaller.writeProfile(context);
    }
}
