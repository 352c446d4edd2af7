/*
 * A live-wallpaper engine for AutoChangeWallpaperService. onCreate loads the selected wallpapers
 * from TypedDatabase into images and inflates the layout binding. onSurfaceChanged records the
 * surface size, onSurfaceCreated posts refreshTask to a main-looper handler, and onDestroy removes
 * it again. refreshTask is built with this engine as its target.
 */
package app.lockscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;

import app.media.WallpaperItem;
import app.task.TaskRunnable;
import app.views.LiveWallpaperBinding;
import app.wallpaper.TypedDatabase;

import java.util.ArrayList;

import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.AutoChangeWallpaperService;

public final class WallpaperEngine extends WallpaperService.Engine {
    public int width;
    public int height;
    public LiveWallpaperBinding mBinding;
    public int counter;
    public final AutoChangeWallpaperService service;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ArrayList<WallpaperItem> images = new ArrayList<>();
    /**
     * Created once per engine, so onDestroy can remove exactly the callback that onSurfaceCreated
     * posted.
     */
    public final TaskRunnable refreshTask = new TaskRunnable(this, 2);

    public WallpaperEngine(AutoChangeWallpaperService service) {
        // Engine is an inner class of WallpaperService, so its constructor must be bound to the
        // outer service instance.
        service.super();
        this.service = service;
    }

    @Override
    public final void onCreate(SurfaceHolder holder) {
        super.onCreate(holder);
        Context context = this.service;
        Context applicationContext = context.getApplicationContext();
        // This replaces the empty initial list, so images stays empty until onCreate has run.
        images = new TypedDatabase(applicationContext, 1).loadSelectedWallpapers();
        mBinding = LiveWallpaperBinding.inflate(LayoutInflater.from(context.getApplicationContext()));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending posts of the task are dropped, so it does not run after the engine is destroyed.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        // The task is posted rather than called directly, so it runs on the main looper after this
        // callback returns.
        handler.post(refreshTask);
    }
}
