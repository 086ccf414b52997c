/*
 * Turns raw touches on a RecyclerView into tap and long-press callbacks, each given the row's view
 * and adapter position. onInterceptTouchEvent feeds each event over a row to a GestureDetector. A
 * tap is reported when the detector returns true for the finger lifting; a long press is reported
 * from the detector's own callback. Events are never consumed, so the list keeps scrolling and its
 * rows keep their own click handling.
 */
package com.pelmelio.emprendedorapp.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

//Detecta el toque y la pulsacion larga sobre una fila del RecyclerView
public class MyRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongClick(View view, int position);
    }

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    /**
     * onLongPress gets no list argument, so long presses look up rows in the recyclerView given
     * here. Taps use the list passed to onInterceptTouchEvent.
     */
    public MyRecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent return true for the finger-up
                // of a tap, which onInterceptTouchEvent turns into onItemClick. Scrolls and flings
                // keep the superclass's false and fire nothing.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // The press may land on padding or between rows, where there is no child; then
                // nothing is reported.
                if (child != null) {
                    mListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The child check comes first, so touches outside any row never reach the detector. The
        // position can be RecyclerView.NO_POSITION (-1) for a row being removed, and it is passed
        // on unchanged.
        if (child != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Returning false never claims the gesture, so events keep flowing to the rows and to the
        // list's scrolling.
        return false;
    }

    /**
     * Left empty because onInterceptTouchEvent never returns true, so RecyclerView does not route
     * events here.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

}
