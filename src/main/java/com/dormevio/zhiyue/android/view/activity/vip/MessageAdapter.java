/*
 * List adapter for the message centre. A message's type selects both its layout in LAYOUTS and its
 * RowHolder subclass. Each holder binds texts and click listeners onto its row's views. Holders
 * are stored as view tags, so a recycled row brings back its holder. Action messages run through
 * MessageActionTask, and MessageActionCallback writes the result back and redraws the list.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MsgLstArticle;
import com.dormevio.zhiyue.android.model.meta.message.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of the message centre, one holder per message type (the type indexes LAYOUTS).
 */
public class MessageAdapter extends BaseAdapter {
    /**
     * The order must match the cases in createHolder, and its length sets getViewTypeCount. Type 7
     * therefore uses vip_msg_product, and valid types run from 0 to 9.
     */
    static final int[] LAYOUTS = {R.layout.vip_msg_notice_article, R.layout.vip_msg_friend,
            R.layout.vip_msg_action, R.layout.vip_msg_contrib, R.layout.vip_msg_article,
            R.layout.vip_msg_list, R.layout.vip_msg_order, R.layout.vip_msg_product,
            R.layout.vip_msg_red_packet, R.layout.vip_msg_user};

    /** Closes whatever panel the host has open. */
    interface BackListener {
        void onBack();
    }

    final Activity activity;
    final ZhiyueApplication zhiyueApplication;
    final ArticleController articleController;
    BackListener backListener;
    /**
     * A set keyed by Message, so each message appears in it at most once.
     */
    final Set<Message> selectedItems = new HashSet<>();
    List<Message> messages = new ArrayList<>();

    MessageAdapter(Activity activity) {
        this.activity = activity;
        this.zhiyueApplication = (ZhiyueApplication) activity.getApplication();
        this.articleController = new ArticleController(activity);
    }

    /**
     * The list is kept by reference, not copied, and every row is redrawn.
     */
    void setList(List<Message> list) {
        messages = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the raw message type. The list reuses a row only for a message of the
        // same type, which keeps the cast holder's class in step with its layout.
        return getItem(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Message message = getItem(position);
        // A recycled view already carries its holder as a tag from the RowHolder constructor. Only
        // a new row inflates LAYOUTS[type]; a type outside 0 to 9 fails on that array index.
        RowHolder holder = convertView != null ? (RowHolder) convertView.getTag()
                : createHolder(message.getType(), activity.getLayoutInflater().inflate(LAYOUTS[message.getType()], parent, false));
        // bind runs for recycled rows as well, so each bind must set every view it uses.
        holder.bind(message, position);
        return holder.view;
    }

    /**
     * Cases 0 to 8 map one to one onto LAYOUTS. Any other type reaches UserHolder, though only
     * type 9 has a layout in LAYOUTS.
     */
    RowHolder createHolder(int type, View view) {
        switch (type) {
            case 0: return new NoticeArticleHolder(this, view);
            case 1: return new FriendHolder(this, view);
            case 2: return new ActionHolder(this, view);
            case 3: return new ContribHolder(this, view);
            case 4: return new ArticleHolder(this, view);
            case 5: return new ListHolder(this, view);
            case 6: return new OrderHolder(this, view);
            case 7: return new UserProfileHolder(this, view);
            case 8: return new RedPacketHolder(this, view);
            default: return new UserHolder(this, view);
        }
    }

    /**
     * The task runs in the background. Its callback sets the message's action state and then calls
     * notifyDataSetChanged, which rebinds the row.
     */
    void onMessageAction(Message message, int position) {
        new MessageActionTask(zhiyueApplication.getModel(), message)
                .setCallback(new MessageActionCallback(this, message)).execute();
    }

    void openContrib(Activity activity, Message.Part contrib, int blackListed) {
        articleController.openContrib(activity, contrib.getId(), blackListed);
    }

    abstract static class RowHolder {
        final MessageAdapter adapter;
        final View view;

        RowHolder(MessageAdapter adapter, View view) {
            this.adapter = adapter;
            this.view = view;
            // The tag connects the view back to this holder for getView's reuse path.
            view.setTag(this);
        }

        /**
         * Looks up the TextView by id inside this row, then sets its text and its listener.
         */
        TextView text(int id, String text, View.OnClickListener listener) {
            TextView v = (TextView) view.findViewById(id);
            // A null text leaves whatever text the view already has, so on a recycled row the
            // earlier message's text remains unless the caller sets it afterwards.
            if (text != null) {
                v.setText(text);
            }
            // The listener is always replaced, even with null, so a recycled row never keeps the
            // previous message's listener.
            v.setOnClickListener(listener);
            return v;
        }

        abstract void bind(Message m, int position);
    }

    static class NoticeArticleHolder extends RowHolder {
        NoticeArticleHolder(MessageAdapter adapter, View view) {
            super(adapter, view);
        }

        void bind(Message m, int position) {
            // Expects the message to carry both a user and an article, since both are read without
            // a null check.
            text(R.id.msg_user, m.getUser().getName(), new UserProfileNoticeClickListener(this, m));
            text(R.id.msg_text, m.getText(), null);
            text(R.id.msg_article, m.getArticle().getTitle(), new ArticleClickListener(this, m));
        }
    }

    static class FriendHolder extends RowHolder {
        FriendHolder(MessageAdapter adapter, View view) {
            super(adapter, view);
        }

        void bind(Message m, int position) {
            text(R.id.msg_text, m.getText(), new FriendArticleUpdateClickListener(this, m, adapter.activity));
        }
    }

    static class ActionHolder extends RowHolder {
        ActionHolder(MessageAdapter adapter, View view) {
            super(adapter, view);
        }

        void bind(Message m, int position) {
            text(R.id.msg_user, m.getUser().getName(), new UserProfileClickListener(this, m));
            text(R.id.msg_text, m.getText(), null);
            TextView action = text(R.id.msg_action, null, new MessageActionClickListener(this, m, position));
            // The action button text is set here, because text() was given null and would
            // otherwise leave the old row's text.
            action.setText(m.getActionState() == 1 ? R.string.vip_msg_done : R.string.vip_msg_action);
            // Disabled only after success (state 1); both the initial state and a failure (-1)
            // leave it enabled.
            action.setEnabled(m.getActionState() != 1);
            // The retry control shows only in state -1, which MessageActionCallback sets on
            // failure.
            text(R.id.msg_retry, null, new MessageActionRetryClickListener(this, m, position))
                    .setVisibility(m.getActionState() == -1 ? View.VISIBLE : View.GONE);
        }
    }

    static class ContribHolder extends RowHolder {
        ContribHolder(MessageAdapter adapter, View view) {
            super(adapter, view);
        }

        void bind(Message m, int position) {
            text(R.id.msg_text, m.getText(), new MessageContribClickListener(this, m));
            // The contribution is preferred, with the article as fallback. When both are null the
            // text is "" rather than null, so a recycled row's old title is cleared.
            Message.Part quoted = m.getContrib() != null ? m.getContrib() : m.getArticle();
            text(R.id.msg_article, quoted != null ? quoted.getTitle() : "", new MessageArticleClickListener(this, m));
        }
    }

    static class ArticleHolder extends RowHolder {
        ArticleHolder(MessageAdapter adapter, View view) {
            super(adapter, view);
        }

        void bind(Message m, int position) {
            text(R.id.msg_user, m.getUser().getName(), new UserProfileAltClickListener(this, m));
            // Unlike ContribHolder, there is no empty fallback: one of the contribution or the
            // article must be present.
            Message.Part content = m.getContrib() != null ? m.getContrib() : m.getArticle();
            text(R.id.msg_article, content.getTitle(), new MessageContribOrArticleClickListener(this, m));
        }
    }

    static class ListHolder extends RowHolder {
        Message message;
        List<MsgLstArticle> articles;

        ListHolder(MessageAdapter adapter, View view) {
            super(adapter, view);
        }

        void bind(Message m, int position) {
            message = m;
            // The holder keeps the message and its articles, so the list's item-click listener can
            // reach them through this holder.
            articles = m.getArticles();
            text(R.id.msg_user, m.getUser().getName(), new UserIdClickListener(this, m.getUser().getUserId()));
            final LinearLayout list = (LinearLayout) view.findViewById(R.id.msg_articles);
            final MessageListItemClickListener itemClickListener = new MessageListItemClickListener(this, adapter);
            // Recycled rows keep their old child lines; clearing them first stops articles from
            // the previous message building up.
            list.removeAllViews();
            for (int i = 0; i < articles.size(); i++) {
                TextView item = new TextView(adapter.activity);
                item.setText(articles.get(i).getTitle());
                // Each line gets its own index i. All lines share one item listener, created once
                // per bind for this row.
                item.setOnClickListener(new ListItemClickListener(list, itemClickListener, i));
                list.addView(item);
            }
        }
    }

    static class OrderHolder extends RowHolder {
        OrderHolder(MessageAdapter adapter, View view) {
            super(adapter, view);
        }

        void bind(Message m, int position) {
            text(R.id.msg_user, m.getUser().getName(), new UserProfileOrderClickListener(this, m));
            text(R.id.msg_text, m.getText(), new OrderPlacedClickListener(this, m));
            // msg_detail keeps its layout text (null is passed), and only its listener changes
            // with each message.
            text(R.id.msg_detail, null, new OrderPlacedDetailClickListener(this, m));
        }
    }

    static class UserProfileHolder extends RowHolder {
        UserProfileHolder(MessageAdapter adapter, View view) {
            super(adapter, view);
        }

        void bind(Message m, int position) {
            text(R.id.msg_user, m.getUser().getName(), new UserProfileHolderClickListener(this, m));
            text(R.id.msg_product, m.getText(), new OrderProductClickListener(this, m));
        }
    }

    static class RedPacketHolder extends RowHolder {
        RedPacketHolder(MessageAdapter adapter, View view) {
            super(adapter, view);
        }

        void bind(Message m, int position) {
            text(R.id.msg_text, m.getText(), null);
            // Expects the message to carry a red packet; its title goes into the red-packet line.
            text(R.id.msg_red_packet, m.getRedPacket().getTitle(), new RedPacketClickListener(this, m));
        }
    }

    static class UserHolder extends RowHolder {
        UserHolder(MessageAdapter adapter, View view) {
            super(adapter, view);
        }

        void bind(Message m, int position) {
            // The default case covers type 9 and any type createHolder does not name; it needs a
            // user on the message.
            text(R.id.msg_user, m.getUser().getName(), new UserProfileActivityClickListener(this, m, adapter.activity));
            text(R.id.msg_text, m.getText(), null);
        }
    }
}
