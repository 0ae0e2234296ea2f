/*
 * Shows flash posts as profile rows in a RecyclerView. onCreateViewHolder inflates a
 * ProfileRowBinding for each row, and bindItem fills it with the author's nickname, the post
 * content, avatar colors chosen by gender and an avatar image loaded with Glide. The activity is
 * held so that binding can be skipped once it is destroyed.
 */
package kr.pelvara.common.chatting;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;

import app.referrer.App;

import app.common.ContextUtils;
import app.common.ContextUtilsKt;

import java.util.List;

import app.binding.ProfileRowBinding;

import kr.pelvara.common.flashpost.FlashPostResponse;
import kr.pelvara.common.gender.Gender;

import app.resources.Colors;

/**
 * Endless list. getItemCount() reports Integer.MAX_VALUE and bindItem wraps positions onto dataList, so the
 * same posts repeat while scrolling.
 */
public final class FlashPostAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, not copied. Its items are cast to FlashPostResponse when bound.
     */
    private final List dataList;
    private final Activity activity;

    public FlashPostAdapter(Activity activity, List dataList) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.activity = activity;
        this.dataList = dataList;
    }

    /**
     * Example: with 3 posts, position 7 reads 7 % 3 = 1, the second post. dataList must hold at
     * least one post, because position % 0 throws ArithmeticException.
     */
    public void bindItem(FlashPostViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Positions wrap around the data to make the list endless
        FlashPostResponse response = (FlashPostResponse) dataList.get(position % dataList.size());

        // The post is looked up before this check. A destroyed activity leaves the row showing
        // whatever it held before.
        if (ContextUtils.isActivityDestroyed(activity)) return;

        holder.getBinding().subtitleText.setText(response.getUser().getNickname());
        holder.getBinding().titleText.setText(response.getContent());
        Gender gender = Gender.FEMALE;
        // FEMALE picks the female colors. Any other gender, including null, gets the male colors.
        holder.getBinding().avatar.setBorderColor(ContextUtilsKt.getColorCompat(App.INSTANCE.getApplication(), gender == response.getUser().getGender() ? Colors.femaleBorder : Colors.maleBorder));
        // Uses the same gender test as the border, so border and background always switch
        // together.
        holder.getBinding().avatar.setCircleBackgroundColor(ContextUtilsKt.getColorCompat(App.INSTANCE.getApplication(), gender == response.getUser().getGender() ? Colors.femaleBackground : Colors.maleBackground));

        // Clearing first cancels any load still pending on this recycled avatar, so an image from
        // the previous post cannot land in this row.
        Glide.with(holder.getBinding().avatar).clear(holder.getBinding().avatar);
        Glide.with(holder.getBinding().avatar)
                .load(response.getUser().getAvatarLink())
                .into(holder.getBinding().avatar);
    }

    @Override
    public FlashPostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflate = LayoutInflater.from(parent.getContext());
        ProfileRowBinding binding = ProfileRowBinding.inflate(layoutInflate, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        return new FlashPostViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FlashPostViewHolder.
        bindItem((FlashPostViewHolder) holder, position);
    }

    public final class FlashPostViewHolder extends RecyclerView.ViewHolder {
        private final ProfileRowBinding binding;

        public FlashPostViewHolder(ProfileRowBinding binding) {
            super(binding.getRoot());
            // The super call must come first, so a null binding already fails at binding.getRoot()
            // before this check runs.
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ProfileRowBinding getBinding() {
            return binding;
        }
    }
}
