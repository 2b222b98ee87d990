/*
 * Shows a text file in a RecyclerView, one line per row. setTxtFile checks the path, ignores a
 * repeat of the current path, cancels any earlier load and starts an AsyncTask that reads all
 * lines off the main thread. onPostExecute hands the collected lines to the adapter, which
 * replaces its list and refreshes. Detaching from the window cancels a pending load. Each row is a
 * plain TextView made by the adapter and filled through the view holder.
 */
package us.zoom.contactscenter.pdf.pdfDetail;

import android.os.AsyncTask;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import us.zoom.contactscenter.util.CollectionUtils;
import us.zoom.contactscenter.util.ZmStringUtils;

public class ZMFileReaderView extends RecyclerView {
    public final String tag = "ZMFileReaderTextView";

    public String filePath;
    public AsyncTask<String, String, Boolean> loadTask;
    public TextLineAdapter adapter;

    public ZMFileReaderView(Context context) {
        super(context);
        adapter = new TextLineAdapter(getContext());
        initView();
    }

    public ZMFileReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new TextLineAdapter(getContext());
        initView();
    }

    public ZMFileReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new TextLineAdapter(getContext());
        initView();
    }


    public final void initView() {
        // The rows are bare TextViews created without layout params, so this default gives each
        // row full width and wrapped height.
        setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // to init item view layout params
                return new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        });
        setAdapter(adapter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (loadTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, so a load that finishes after
            // detach never touches the adapter.
            loadTask.cancel(true);
        }
    }


    public void setTxtFile(String file) {
        if (ZmStringUtils.Companion.isNullOrEmpty(file)) {
            return;
        }
        File txtFile = new File(file);
        if (!txtFile.exists() || txtFile.isDirectory()) {
            return;
        }
        //to avoid the same set
        if (ZmStringUtils.Companion.equalsNullSafe(file, filePath)) {
            return;
        }

        this.filePath = file;

        if (loadTask != null) {
            // Cancelling keeps a slower, older load from calling onPostExecute and overwriting the
            // rows of the newer file.
            loadTask.cancel(true);
        }

        loadTask = new AsyncTask<String, String, Boolean>() {
            public final List<String> lines = new ArrayList<>();

            @Override
            public Boolean doInBackground(String... strings) {
                // try-with-resources closes the reader on every path. Any exception returns false,
                // but lines read before the failure stay in the list.
                try (BufferedReader br = new BufferedReader(
                        new InputStreamReader(
                                new FileInputStream(strings[0]))
                )) {
                    String line;

                    //read all
                    while ((line = br.readLine()) != null) {
                        lines.add(line);
                    }
                } catch (Exception e) {
                    return false;
                }
                return true;
            }

            @Override
            public void onPostExecute(Boolean succeeded) {
                // The success flag is not checked, so a partial read still shows the lines it got.
                // An empty result leaves the previous rows in place.
                if (CollectionUtils.Companion.isEmpty(lines)) {
                    return;
                }

                adapter.addLines(lines);
            }

        };
        loadTask.execute(file);
    }

    /**
     * Holds its own list of lines. addLines fills it from the loaded list by copying the elements,
     * not by keeping a reference to that list.
     */
    public static class TextLineAdapter extends Adapter<TextLineViewHolder> {
        public Context context;
        public List<String> lines = new ArrayList<>();

        public TextLineAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replaces the existing lines with the given ones.
         */
        public final void addLines(List<String> ls) {
            // Clearing first makes each call a full replacement, so loading a new file does not
            // append to the old one.
            this.lines.clear();
            this.lines.addAll(ls);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }

        @NonNull
        @Override
        public TextLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TextLineViewHolder(new TextView(context));
        }

        @Override
        public void onBindViewHolder(@NonNull TextLineViewHolder holder, int position) {
            // Skips binding for a position past the end of the list rather than throwing.
            if (position >= lines.size()) return;
            holder.setText(lines.get(position));
        }
    }

    public static class TextLineViewHolder extends ViewHolder {
        public final TextView textView;

        public TextLineViewHolder(@NonNull TextView textView) {
            super(textView);
            this.textView = textView;
        }

        public final void setText(String text) {
            textView.setText(text);
        }
    }

}
