/*
 * Shows the rows of a wrapped base adapter with title header rows inserted among them, and maps
 * positions between the two numbering schemes. setSections sorts the sections, gives each a
 * sectioned position and stores them in a SparseArray keyed by that position, which every lookup
 * then uses to tell headers from base rows. Base view types are shifted up by one so type 0 stays
 * free for headers, and base rows are bound, typed and given ids by the base adapter after their
 * position is converted back. An observer on the base adapter re-emits its change events and
 * empties the whole list when the base has no rows.
 */
package com.obnetra.filmigaane.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Comparator;

public class MyPlayListSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header view type; base types are reported plus one, so a base type of -1 would collide with
     * it.
     */
    private static final int SECTION_TYPE = 0;

    OnItemClickMyPlyListHeaderSsection onItemClickMyPlyListHeaderSsection;
    /**
     * Updated only by the base-adapter observer; while false getItemCount reports zero rows,
     * headers included.
     */
    private boolean mValid = true;
    private int mSectionResourceId;
    private int mTextResourceId;
    private int mRelayResourceId;
    private LayoutInflater mLayoutInflater;
    private RecyclerView.Adapter mBaseAdapter;
    /**
     * Keys ascend, so valueAt(i) walks sections from top to bottom, which the early break in both
     * position-mapping loops depends on.
     */
    private SparseArray<Section> mSections = new SparseArray<Section>();
    private final Context mContext;

    public MyPlayListSectionedRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId, int relayResourceId, RecyclerView.Adapter baseAdapter) {

        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mRelayResourceId = relayResourceId;
        mBaseAdapter = baseAdapter;
        mContext = context;
        // Each base change recomputes mValid from the base row count and re-notifies this adapter
        // with the same arguments.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mValid = mBaseAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                mValid = mBaseAdapter.getItemCount() > 0;
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mValid = mBaseAdapter.getItemCount() > 0;
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mValid = mBaseAdapter.getItemCount() > 0;
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    public void setOnItemClickMyPlyListHeaderSsection(OnItemClickMyPlyListHeaderSsection onItemClickMyPlyListHeaderSsection) {
        this.onItemClickMyPlyListHeaderSsection = onItemClickMyPlyListHeaderSsection;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh;
        // Headers inflate the section layout; other types go to the base adapter after undoing the
        // +1 shift from getItemViewType.
        if (viewType == SECTION_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(mSectionResourceId, viewGroup, false);
            vh = new SectionViewHolder(view, mTextResourceId, mRelayResourceId);
        } else {
            vh = mBaseAdapter.onCreateViewHolder(viewGroup, viewType - 1);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder sectionViewHolder, final int position) {
        // A header row takes the title of the section stored at this sectioned position, and on
        // tap reports that title and position to the header listener if one is set.
        if (isSectionHeaderPosition(position)) {

            ((SectionViewHolder) sectionViewHolder).title.setText(mSections.get(position).title);
            ((SectionViewHolder) sectionViewHolder).relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickMyPlyListHeaderSsection != null) {
                        onItemClickMyPlyListHeaderSsection.onItemClickPlayListHeader(mSections.get(position).title.toString(), position);
                    }
                }
            });


        } else {
            mBaseAdapter.onBindViewHolder(sectionViewHolder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a base row of type 0 is reported here as type 1.
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RelativeLayout relativeLayout;


        public SectionViewHolder(View view, int mTextResourceId, int mRelayResourceId) {
            super(view);
            title = (TextView) view.findViewById(mTextResourceId);
            relativeLayout = (RelativeLayout) view.findViewById(mRelayResourceId);
        }
    }

    public static class Section {
        int firstPosition;
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    /**
     * Sorts the caller's array in place by ascending firstPosition and replaces any earlier
     * sections.
     */
    public void setSections(Section[] sections) {
        mSections.clear();

        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section o, Section o1) {
                return (o.firstPosition == o1.firstPosition)
                        ? 0
                        : ((o.firstPosition < o1.firstPosition) ? -1 : 1);
            }
        });

        // Each earlier header pushes later rows down by one. Example: firstPositions 0 and 3 give
        // sectioned positions 0 and 4, so base row 3 shows at 5.
        int offset = 0; // offset positions for the headers we're adding
        for (Section section : sections) {
            section.sectionedPosition = section.firstPosition + offset;
            // Sectioned positions strictly increase through the loop, even for equal
            // firstPositions, so keys arrive in ascending order.
            mSections.append(section.sectionedPosition, section);
            ++offset;
        }

        notifyDataSetChanged();
    }

    /**
     * Adds the count of sections whose firstPosition is at or before the base position. Example
     * with sections at 0 and 3: base 3 gives 3 + 2 = 5, base 2 gives 2 + 1 = 3.
     */
    public int positionToSectionedPosition(int position) {
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.valueAt(i).firstPosition > position) {
                break;
            }
            ++offset;
        }
        return position + offset;
    }

    /**
     * Inverse of positionToSectionedPosition: subtracts the number of headers at or above the row.
     * Example with headers at 0 and 4: 5 gives 5 - 2 = 3, while 4 itself gives NO_POSITION.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION;
        }

        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    public boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    @Override
    public long getItemId(int position) {
        // Header ids count down from Integer.MAX_VALUE by section index, so the first header gets
        // MAX_VALUE and the second MAX_VALUE - 1.
        return isSectionHeaderPosition(position)
                ? Integer.MAX_VALUE - mSections.indexOfKey(position)
                : mBaseAdapter.getItemId(sectionedPositionToPosition(position));
    }

    @Override
    public int getItemCount() {
        // Example: 5 base rows and 2 sections give 7 rows.
        return (mValid ? mBaseAdapter.getItemCount() + mSections.size() : 0);
    }

    /**
     * Receives the tapped header's title and its sectioned position.
     */
    public interface OnItemClickMyPlyListHeaderSsection {
        void onItemClickPlayListHeader(String title, int position);
    }

}
