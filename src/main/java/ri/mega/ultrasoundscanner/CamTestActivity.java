/*
 * Shows the camera's live preview full screen and, unless the user leaves first, moves on to
 * Result once Splash.time milliseconds have passed. The camera follows the preview surface's life:
 * it is opened and started when the surface is created, then stopped and released when the surface
 * goes. The timer follows the activity's life: it is armed in onResume and cancelled in onPause.
 * Back picks its destination from the shared static flag Splash.ishandlcamea.
 */
package ri.mega.ultrasoundscanner;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

/**
 * The scan screen: a live camera preview that, after Splash.time ms, opens Result and finishes.
 */
@SuppressWarnings("deprecation")
public class CamTestActivity extends Activity implements SurfaceHolder.Callback {
    Camera camera;
    Handler handler = new Handler();
    /**
     * Finishing right after starting Result takes this screen off the back stack, so nothing
     * returns to a camera that has already been released.
     */
    Runnable scan = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(CamTestActivity.this, Result.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 11 the flag is skipped and the status bar stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.camtest);
        SurfaceView preview = findViewById(R.id.surfaceView);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // It is armed on every resume and removed on every pause, so a screen that is paused and
        // then resumed waits the full Splash.time again, not the remainder.
        handler.postDelayed(scan, Splash.time);
    }

    /**
     * Leaving the screen cancels the pending scan.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(scan);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // A failure is only logged. If open succeeded but a later step threw, camera stays set
            // and surfaceDestroyed still releases it.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("CamTestActivity", e.toString());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The null check covers a failed open. Clearing the field afterwards keeps a second
        // destroy from releasing the camera twice.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Opened by Splash's Camera button, back closes to Splash; opened from the menu, it reopens
     * Bodynamescneer, as Result's back does.
     */
    @Override
    public void onBackPressed() {
        // The flag is static and shared across screens: Splash's Camera button sets it true and
        // its Start button sets it false, so it records how this screen was reached.
        if (!Splash.ishandlcamea) {
            startActivity(new Intent(this, Bodynamescneer.class));
        }
        // Both paths finish. The pending scan is then removed by onPause, not here.
        finish();
    }
}
