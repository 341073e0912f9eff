// Stand-in for Banner-androidx 2.3.17's BannerViewHolder (not served by any reachable registry):
// makes the view of one page of com.ms.banner.Banner.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
