/*
 * Receives the result of loading one splash image into its ImageView. Failure reports (1, 4) and a
 * false load result. Success reports (1, 2), signals the show, makes the image clickable and
 * starts the jump countdown, so clicking and closing become possible only once the image is ready.
 */
package ad.common;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import h.a.a.p.o.q_2;
import h.a.a.t.l.p_2;

import pro.dxys.fumiad.view.FumiJumpView;

import ad.dialog.SplashInfo;
import ad.dialog.StatsReporter;

public class SplashImageCallback implements h.a.a.t.g_2<Drawable> {
    public final ZhikeSplashLoader loader;
    public final SplashInfo info;
    public final ImageView imageView;
    public final View splashView;

    public SplashImageCallback(ZhikeSplashLoader loader, SplashInfo info, ImageView iv, View view) {
        this.loader = loader;
        this.info = info;
        this.imageView = iv;
        this.splashView = view;
    }

    @Override
    public boolean onLoadFailed(@Nullable q_2 e, Object model, p_2<Drawable> target, boolean isFirstResource) {
        StatsReporter.reportTongji(info.zhikeId, info.remark, 1, 4);
        loader.listener.onLoadResult(false, "图片加载失败");
        Log.e("fumiad", "图片加载失败");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, p_2<Drawable> target, h.a.a.p.a dataSource, boolean isFirstResource) {
        StatsReporter.reportTongji(info.zhikeId, info.remark, 1, 2);
        loader.listener.onAdShow();
        // SplashClickListener reads info and loader back from this callback; the countdown below
        // is given the same callback through SplashCloseListener.
        imageView.setOnClickListener(new SplashClickListener(this));
        ((FumiJumpView) splashView.findViewById(pro.dxys.fumiad.R.id.fumiJumpView))
                .start(AdManager.adConfig.getJumpText(), AdManager.adConfig.getJumpSeconds(), new SplashCloseListener(this));
        return false;
    }
}
