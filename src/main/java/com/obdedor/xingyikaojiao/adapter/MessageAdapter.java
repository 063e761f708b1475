/*
 * Lists the messages in the static MainActivity.message, or shows a single no-data row when that
 * object is null or its list is empty. A message row shows its title and send time, and the title
 * is grey once the message's look flag is "1". Tapping a row opens MessageDetailAcitivity with the
 * message id, stores the position in MessageActivity.position and marks the message as looked at.
 * A long press opens DialogSureCancel with the id, the position and the "from" code "4".
 * getItemCount, getItemViewType and binding all branch on the same null-or-empty test, so they
 * agree on when the placeholder appears.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.DialogSureCancel;
import com.obdedor.xingyikaojiao.MainActivity;
import com.obdedor.xingyikaojiao.MessageActivity;
import com.obdedor.xingyikaojiao.MessageDetailAcitivity;
import com.obdedor.xingyikaojiao.R;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    /**
     * Holds no state of its own, and every call reads MainActivity.message afresh.
     */
    public MessageAdapter() {

    }

    @NonNull
    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_message_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAdapter.ViewHolder holder, int position) {
            // Null and empty are handled alike, and both listeners are cleared so pressing the
            // placeholder does nothing.
            if (MainActivity.message != null){
                if (MainActivity.message.getData().size() == 0) {
                    // Clearing the children first keeps a rebind from stacking a second
                    // placeholder inside the same row.
                    holder.consMessage.removeAllViews();
                    holder.consMessage.setOnClickListener(null);
                    holder.consMessage.setOnLongClickListener(null);
                    View row = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.activity_no_data,holder.consMessage,false);
                    holder.consMessage.addView(row);
                } else {
                    holder.title.setText(MainActivity.message.getData().get(position).getTitle());
                    holder.date.setText(MainActivity.message.getData().get(position).getSend_time());
                    // Putting the literal first makes a null look value fall to the black branch
                    // instead of throwing.
                    if ("1".equals(MainActivity.message.getData().get(position).getLook())) {
                        holder.title.setTextColor(holder.itemView.getContext().getColor(R.color.gray));
                    } else {
                        holder.title.setTextColor(holder.itemView.getContext().getColor(R.color.black_100));
                    }
                    // Position is captured at bind time and used to index the shared list when the
                    // row is tapped.
                    holder.consMessage.setOnClickListener(v -> {
                        Intent intent = new Intent(v.getContext(), MessageDetailAcitivity.class);
                        intent.putExtra("id", MainActivity.message.getData().get(position).getId());
                        v.getContext().startActivity(intent);
                        MessageActivity.position = position;
                        // Setting look to "1" here makes the title grey the next time this row is
                        // bound.
                        MainActivity.message.getData().get(position).setLook("1");
                        // With status 2, the tapped message is also taken out of the shared list,
                        // so every later entry moves down one index.
                        if (MessageActivity.status == 2){
                            MainActivity.message.getData().remove(position);
                        }
                    });
                    holder.consMessage.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            Intent intent = new Intent(v.getContext(), DialogSureCancel.class);
                            intent.putExtra("id", MainActivity.message.getData().get(position).getId());
                            // Position travels as an int extra, next to the message id and the
                            // "from" code.
                            intent.putExtra("position", position);
                            intent.putExtra("from", "4");
                            v.getContext().startActivity(intent);
                            // Returning true consumes the long press, so no click is delivered
                            // after it.
                            return true;
                        }
                    });
                }
            } else {
                holder.consMessage.removeAllViews();
                holder.consMessage.setOnClickListener(null);
                holder.consMessage.setOnLongClickListener(null);
                View row = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.activity_no_data,holder.consMessage,false);
                holder.consMessage.addView(row);
            }

    }

    @Override
    public int getItemViewType(int position) {
        // The "no data" row has its own type, so its emptied holder is never reused for a message.
        return MainActivity.message == null || MainActivity.message.getData().size() == 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Examples: null gives 1, an empty list gives 1, and five messages give 5.
        if (MainActivity.message != null){
            if (MainActivity.message.getData().size() == 0) {
                return 1;
            }
            else if (MainActivity.message != null){
                return MainActivity.message.getData().size();
            }
            return 1;
        }
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView type;
        TextView date;
        ConstraintLayout consMessage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textView61);
            type = itemView.findViewById(R.id.textView63);
            date = itemView.findViewById(R.id.textView64);
            consMessage = itemView.findViewById(R.id.constraintMessage);
        }
    }
}
