/*
 * Binds a RecyclerView of template items, each either a normal entry or an ad entry, and chooses
 * the layout from each item's ad flag. A normal entry shows either layered still images (a
 * background, an optional foreground and a person layer, each loaded by URL through Glide or from
 * a resource id) or frame animations built from DataUtil frame lists and cached by item name. It
 * also shows a stored or random "today use" count, collect and VIP badges, and a fade on the
 * person layer. The fade is driven by the shared field needAnimal: startAnimal posts timeRunnable
 * after 500 ms, the runnable rebinds every row, and the row whose position matches plays the fade
 * once.
 */
package com.g8z.rm1.dvp7.ImagDetail.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.ImagDetail.bean.TestItem;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.AnimalData;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.bean.PeopleNumBean;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DataUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

/**
 * Item list, callback and animation caches are all passed in or built here; the hosting screen
 * supplies the list and receives taps through getClickPosition.
 */
public class ImageDetailAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<TestItem> mDataList;
    private getClickPosition getClickPosition;
    /**
     * Background frame animations for animated items, stored as name/drawable pairs. Each is built
     * once on first bind and then reused by name on later binds.
     */
    private List<AnimalData> animalList = new ArrayList<>();
    /**
     * Foreground frame animations, kept the same way as animalList and matched by the same item
     * name.
     */
    private List<AnimalData> animalListFore = new ArrayList<>();
    private int Total;
    private int viewMaxWidth;
    /**
     * Marks positions whose frame animations are already built. A missing key reads as true,
     * meaning "not built yet".
     */
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    /**
     * Adapter position whose person layer should fade on its next bind, or -1 for none. It is set
     * by startAnimal and startAnimal2, and reset in onBindViewHolder once the fade has started.
     */
    private int needAnimal = -1;
    /**
     * Posts timeRunnable on the thread that created the adapter, so the delayed rebind runs where
     * notifyDataSetChanged is allowed.
     */
    Handler timeHandler = new Handler();
    private ImageView testPeople;

    public ImageDetailAdapter(Context context, List<TestItem> list, int maxWidth, int datasize, getClickPosition getClickPosition) {
        this.context = context;
        mDataList = list;
        this.getClickPosition = getClickPosition;
        Total = datasize;
        viewMaxWidth = maxWidth;
    }

    /**
     * Swaps the backing list without notifying, so rows keep their old content until the caller or
     * a later method calls notifyDataSetChanged.
     */
    public void setmDataList(List<TestItem> list) {
        mDataList = list;
    }

    /**
     * Stores a new width and rebinds every row through notifyDataSetChanged.
     */
    public void push(int maxWidth) {
        viewMaxWidth = maxWidth;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 (ITEM_VIEW_TYPE_AD) gets the ad container layout. Any other value falls through
        // to the normal layout.
        if (viewType != ItemViewType.ITEM_VIEW_TYPE_AD) {
            return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_iamge_detail, parent, false));
        } else {
            return new DrawViewHolder(LayoutInflater.from(context).inflate(R.layout.draw_draw_item_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // A null entry leaves the holder as it was last bound.
        final TestItem testItem = mDataList.get(position);

        if (testItem == null) {
            return;
        }

        if (holder instanceof NormalViewHolder) {

            final MbData mbData = testItem.getNormalVideo();
            final NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

            // Looks up a saved count for this item name so the number shown stays stable across
            // binds and launches. A count is generated and saved only when none exists.
            List<PeopleNumBean> numBeans = LitePal.where("name = ?", mbData.getName()).find(PeopleNumBean.class);
            if (numBeans.size() > 0) {
                normalViewHolder.tv_number.setText(context.getString(R.string.today_use, numBeans.get(0).getNumber()));
            } else {
                Random random = new Random();
                int nextInt;
                // Items whose class is 热门 get 0 to 999999 from nextFloat. Other items get
                // nextInt(89999)+10000, so a draw of 0 shows 10000 and a draw of 89998 shows
                // 99998.
                if (mbData.getClasses().equals("热门")) {
                    nextInt = (int) (random.nextFloat() * 1000000);
                } else {
                    nextInt = random.nextInt(89999) + 10000;
                }

                PeopleNumBean numBean = new PeopleNumBean();
                numBean.setName(mbData.getName());
                numBean.setNumber(nextInt);
                numBean.save();
                normalViewHolder.tv_number.setText(context.getString(R.string.today_use, nextInt));

            }
            // Animated items hide the still-image group and show the gif group. The people
            // resource is drawn statically in iv_image_gif beneath the animated layers.
            if (mbData.isGif()) {
                normalViewHolder.csl_image.setVisibility(View.GONE);
                normalViewHolder.csl_gif.setVisibility(View.VISIBLE);

                normalViewHolder.iv_image_gif.setImageBitmap(CommonUtil.readBitMap(context, mbData.getPeopleSrc()));

                // 每个位置只构建一次帧动画
                if (sparseBooleanArray.get(position, true)) {
                    sparseBooleanArray.put(position, false);

                    AnimationDrawable backgroundDrawable = new AnimationDrawable();
                    for (int i = 0; i < DataUtil.getGifSrc(mbData.getName()).length; i++) {
                        // If the gif container is missing, the whole bind stops here, before the
                        // animation is added to the cache.
                        if (normalViewHolder.csl_gif == null) {
                            return;
                        }
                        Drawable drawable = CommonUtil.BitmapToDrawable(CommonUtil.readBitMap(context, DataUtil.getGifSrc(mbData.getName())[i]), context);
                        if (drawable != null) {
                            // The item's fps value is passed as each frame's duration.
                            // AnimationDrawable reads that value in milliseconds, and frames whose
                            // bitmap fails to convert are left out.
                            backgroundDrawable.addFrame(drawable, mbData.getFps());
                        }
                    }
                    AnimalData animalData = new AnimalData();
                    animalData.setAnimationDrawable(backgroundDrawable);
                    animalData.setString(mbData.getName());
                    animalList.add(animalData);

                    AnimationDrawable foregroundDrawable = new AnimationDrawable();
                    for (int i = 0; i < DataUtil.getGifForegroundSrc(mbData.getName()).length; i++) {
                        if (normalViewHolder.csl_gif == null) {
                            return;
                        }
                        Drawable drawable = CommonUtil.BitmapToDrawable(CommonUtil.readBitMap(context, DataUtil.getGifForegroundSrc(mbData.getName())[i]), context);
                        if (drawable != null) {
                            foregroundDrawable.addFrame(drawable, mbData.getFps());
                        }
                    }

                    AnimalData foregroundAnimalData = new AnimalData();
                    foregroundAnimalData.setAnimationDrawable(foregroundDrawable);
                    foregroundAnimalData.setString(mbData.getName());
                    animalListFore.add(foregroundAnimalData);
                    Log.e("2313131", "onBindViewHolder: " + mbData.getName());
                }
                // More than one frame uses the cached animation, found by name. The last matching
                // cache entry wins because the loop does not break. A single frame, or no cached
                // entry, shows frame 0 as a still bitmap.
                if (DataUtil.getGifSrc(mbData.getName()) != null) {
                    if (DataUtil.getGifSrc(mbData.getName()).length > 1) {
                        AnimationDrawable animationDrawable = null;
                        for (int i = 0; i < animalList.size(); i++) {
                            if (animalList.get(i).getString().equals(mbData.getName())) {
                                animationDrawable = animalList.get(i).getAnimationDrawable();
                            }
                        }

                        if (animationDrawable == null) {
                            normalViewHolder.iv_image_gif_src.setImageBitmap(CommonUtil.readBitMap(context, DataUtil.getGifSrc(mbData.getName())[0]));
                        } else {
                            normalViewHolder.iv_image_gif_src.setImageDrawable(animationDrawable);
                            animationDrawable.start();
                        }
                        Log.e("asfasfa", "w = " + mbData.getName());
                    } else {
                        normalViewHolder.iv_image_gif_src.setImageBitmap(CommonUtil.readBitMap(context, DataUtil.getGifSrc(mbData.getName())[0]));
                    }
                }

                // The foreground layer follows the same rule as the background: a cached animation
                // when there are several frames, otherwise the first frame as a still image.
                if (DataUtil.getGifForegroundSrc(mbData.getName()) != null) {
                    if (DataUtil.getGifForegroundSrc(mbData.getName()).length > 1) {
                        AnimationDrawable animationDrawable = null;
                        for (int i = 0; i < animalListFore.size(); i++) {
                            if (animalListFore.get(i).getString().equals(mbData.getName())) {
                                animationDrawable = animalListFore.get(i).getAnimationDrawable();
                            }
                        }

                        if (animationDrawable == null) {
                            normalViewHolder.iv_image_gif_foreground.setImageBitmap(CommonUtil.readBitMap(context, DataUtil.getGifForegroundSrc(mbData.getName())[0]));
                        } else {
                            normalViewHolder.iv_image_gif_foreground.setImageDrawable(animationDrawable);
                            animationDrawable.start();
                        }
                    } else {
                        normalViewHolder.iv_image_gif_foreground.setImageBitmap(CommonUtil.readBitMap(context, DataUtil.getGifForegroundSrc(mbData.getName())[0]));
                    }
                }
                // The compare button is hidden in gif mode. INVISIBLE still keeps its space in the
                // layout.
                normalViewHolder.tv_contrast.setVisibility(View.INVISIBLE);
            } else {
                normalViewHolder.tv_contrast.setVisibility(View.VISIBLE);
                normalViewHolder.csl_image.setVisibility(View.VISIBLE);
                normalViewHolder.csl_gif.setVisibility(View.GONE);
                normalViewHolder.iv_foreground.setVisibility(View.VISIBLE);
                normalViewHolder.iv_people.setVisibility(View.VISIBLE);
                Log.e("safas1f3as1", position + "n= " + mbData.getName());

                // For each still layer, a non-empty URL takes priority and loads through Glide.
                // Otherwise a non-zero resource id is decoded locally.
                if (!mbData.getUrl().equals("")) {

                    Glide.with(context).load(mbData.getUrl()).into(normalViewHolder.iv_image);
                    Log.e("asffa", "1");
                } else if (mbData.getSrc() != 0) {
                    normalViewHolder.iv_image.setImageBitmap(CommonUtil.readBitMap(context, mbData.getSrc()));
                }

                if (!mbData.getForegroundUrl().equals("")) {
                    Glide.with(context).load(mbData.getForegroundUrl()).into(normalViewHolder.iv_foreground);
                } else if (mbData.getForegroundSrc() != 0) {
                    normalViewHolder.iv_foreground.setImageBitmap(CommonUtil.readBitMap(context, mbData.getForegroundSrc()));
                    normalViewHolder.iv_foreground.setVisibility(View.VISIBLE);
                } else {
                    normalViewHolder.iv_foreground.setVisibility(View.GONE);
                }

                if (!mbData.getPeopleUrl().equals("")) {
                    Glide.with(context).load(mbData.getPeopleUrl()).into(normalViewHolder.iv_people);
                } else if (mbData.getPeopleSrc() != 0) {
                    normalViewHolder.iv_people.setVisibility(View.VISIBLE);
                    normalViewHolder.iv_people.setImageBitmap(CommonUtil.readBitMap(context, mbData.getPeopleSrc()));
                } else {
                    // The person layer uses INVISIBLE rather than GONE, so the layout keeps its
                    // place.
                    normalViewHolder.iv_people.setVisibility(View.INVISIBLE);
                }
            }

            // 最后一项底部显示分隔线
            if (normalViewHolder.getAdapterPosition() == mDataList.size() - 1) {
                normalViewHolder.tv_scroll_up.setText(context.getString(R.string.bottom_line));
                normalViewHolder.iv_space.setVisibility(View.VISIBLE);
                normalViewHolder.tv_scroll_up.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            } else {
                normalViewHolder.iv_space.setVisibility(View.GONE);
                normalViewHolder.tv_scroll_up.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_scroll_up, context.getTheme()));
                normalViewHolder.tv_scroll_up.setText(context.getString(R.string.scroll_up));
            }

            // A collect value of "1" means collected, and both collect icons switch together.
            if (mbData.getCollect().equals("1")) {
                normalViewHolder.iv_collage.setImageResource(R.mipmap.icon_collect);
                normalViewHolder.iv_collage_two.setImageResource(R.mipmap.icon_collect);
            } else {
                normalViewHolder.iv_collage.setImageResource(R.mipmap.icon_collect_none);
                normalViewHolder.iv_collage_two.setImageResource(R.mipmap.icon_collect_none);

            }

            Log.e("asf1af3s", "a " + position + " " + needAnimal);
            // Plays the fade only on the requested row and clears needAnimal at once, so later
            // rebinds of this row do not replay it.
            if (position == needAnimal) {
                needAnimal = -1;
                Log.e("asf1af3s", "b " + position);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_alpha);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                normalViewHolder.iv_people.startAnimation(animation);
                testPeople = normalViewHolder.iv_people;
            }

            // 判断是否是vip 并且 isImageVIP 结果为false
            if (mbData.isVip() && !CommonUtil.isImageVIP(mbData)) {
                normalViewHolder.iv_vip.setVisibility(View.VISIBLE);
                normalViewHolder.iv_vip_gif.setVisibility(View.VISIBLE);
                normalViewHolder.iv_bottom_vip.setVisibility(View.VISIBLE);
            } else {
                normalViewHolder.iv_vip.setVisibility(View.GONE);
                normalViewHolder.iv_vip_gif.setVisibility(View.GONE);
                normalViewHolder.iv_bottom_vip.setVisibility(View.GONE);
            }

            // Acts as a press-and-hold compare. Pressing hides the person layer and cancels any
            // pending fade. Releasing, or a cancelled gesture, shows the layer again and schedules
            // the fade for this row. Returning true consumes the touch so ACTION_UP reaches this
            // listener.
            normalViewHolder.tv_contrast.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //点击
                            if (!mbData.isGif()) {
                                normalViewHolder.iv_people.clearAnimation();
                                timeHandler.removeCallbacks(timeRunnable);
                                normalViewHolder.iv_people.setVisibility(View.INVISIBLE);
                            }
                            break;
                            //抬起
                        case MotionEvent.ACTION_UP:
                            //滑动取消
                        case MotionEvent.ACTION_CANCEL:
                            if (!mbData.isGif()) {
                                normalViewHolder.iv_people.setVisibility(View.VISIBLE);
                                startAnimal(position);
                            }
                            break;
                    }
                    return true;
                }
            });

            // Taps inside the isFastClick window are ignored. Other taps report this row's
            // bind-time position to the callback.
            normalViewHolder.tv_make_up_identical.setOnClickListener(v -> {
                if (BaseActivity.isFastClick()) return;
                if (getClickPosition != null) {
                    getClickPosition.returnPosition(position);
                }
            });

            // Positions listed in App.isGetVip, for example "Vip3--" for position 3, hide the VIP
            // badge and bottom marker. The gif badge is not hidden by this check.
            if (App.isGetVip.contains("Vip" + position + "--")) {
                normalViewHolder.iv_vip.setVisibility(View.GONE);
                normalViewHolder.iv_bottom_vip.setVisibility(View.GONE);
            }
        } else if (holder instanceof DrawViewHolder) {
            DrawViewHolder drawViewHolder = (DrawViewHolder) holder;

            // The ad view is attached only while it has no parent. A view can belong to just one
            // parent, and addView throws when the child is already attached elsewhere.
            View view = testItem.getDrawAdView();

            if (view != null) {
                if (view.getParent() == null) {
                    drawViewHolder.mVideoContainer.removeAllViews();
                    drawViewHolder.mVideoContainer.addView(view);
                }
            }
            // 最后一项底部显示分隔线
            if (drawViewHolder.getAdapterPosition() == mDataList.size() - 1) {
                drawViewHolder.tv_scroll_up_draw.setText(context.getString(R.string.bottom_line));
                drawViewHolder.tv_scroll_up_draw.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            } else {
                drawViewHolder.tv_scroll_up_draw.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_scroll_up, context.getTheme()));
                drawViewHolder.tv_scroll_up_draw.setText(context.getString(R.string.scroll_up));
            }
        }
    }

    /**
     * @param position 启动动画
     */
    public void startAnimal(int position) {
        // Debounces the fade: each call drops any pending runnable and restarts the 500 ms delay,
        // so only the last call in a burst rebinds.
        needAnimal = position;
        if (timeHandler != null) {
            timeHandler.removeCallbacks(timeRunnable);
            timeHandler.postDelayed(timeRunnable, 500);
        }
    }

    /**
     * Sets the target row and rebinds all rows at once; the bind of that row starts the fade.
     */
    public void startAnimal2(int position) {
        needAnimal = position;
        notifyDataSetChanged();

    }

    /**
     * 延时启动动画
     */

    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (context != null) {
                startAnimal2(needAnimal);
            }
        }
    };

    /**
     * 停止动画
     */
    public void stopAnimal() {
        needAnimal = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ad flag on each item alone decides between the two view types.
        if (mDataList.get(position).isAdVideoView()) {
            return ItemViewType.ITEM_VIEW_TYPE_AD;
        } else {
            return ItemViewType.ITEM_VIEW_TYPE_NORMAL;
        }
    }

    /**
     * Holds the views of one normal row, found once when the row is created so binding does not
     * search the layout again.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image_gif_src;
        ImageView iv_image_gif_foreground;
        ImageView iv_vip;
        ImageView iv_vip_gif;
        ImageView iv_bottom_vip;
        ConstraintLayout tv_make_up_identical;
        TextView tv_contrast;
        ImageView iv_image;
        ImageView iv_people;
        ImageView iv_foreground;
        ImageView iv_image_gif;
        ImageView iv_collage;
        ImageView iv_collage_two;
        TextView tv_number;
        ImageView iv_space;
        TextView tv_scroll_up;
        ConstraintLayout csl_image;
        ConstraintLayout csl_gif;

        NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_image_gif_src = itemView.findViewById(R.id.iv_image_gif_src);
            iv_image_gif_foreground = itemView.findViewById(R.id.iv_image_gif_foreground);
            csl_image = itemView.findViewById(R.id.csl_image);
            csl_gif = itemView.findViewById(R.id.csl_gif);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_people = itemView.findViewById(R.id.iv_people);
            iv_foreground = itemView.findViewById(R.id.iv_foreground);
            iv_image_gif = itemView.findViewById(R.id.iv_image_gif);
            iv_space = itemView.findViewById(R.id.iv_space);
            iv_collage = itemView.findViewById(R.id.iv_collage);
            iv_collage_two = itemView.findViewById(R.id.iv_collage_two);
            tv_make_up_identical = itemView.findViewById(R.id.tv_make_up_identical);
            tv_contrast = itemView.findViewById(R.id.tv_contrast);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_scroll_up = itemView.findViewById(R.id.tv_scroll_up);
            iv_vip = itemView.findViewById(R.id.iv_vip);
            iv_vip_gif = itemView.findViewById(R.id.iv_vip_gif);
            iv_bottom_vip = itemView.findViewById(R.id.iv_bottom_vip);

        }
    }

    /**
     * Holds the scroll hint and the container that receives the item's ad view.
     */
    class DrawViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_scroll_up_draw;
        private ViewGroup mVideoContainer;

        DrawViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_scroll_up_draw = itemView.findViewById(R.id.tv_scroll_up_draw);
            mVideoContainer = itemView.findViewById(R.id.video_container);
        }
    }

    /**
     * Callback from the hosting screen that receives the adapter position of a tapped "make the
     * same" button.
     */
    public interface getClickPosition {
        void returnPosition(int position);
    }

    // ItemViewType 的常量类型
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    @interface ItemViewType {
        int ITEM_VIEW_TYPE_NORMAL = 0;
        int ITEM_VIEW_TYPE_AD = 1;
    }

}
