/*
 * Runs a search screen whose single list shows either history and suggestion rows or song results,
 * depending on which adapter is attached to searchListView. Typing fetches suggestions in the
 * background, or reloads history when the box is cleared. A search from the keyboard or a
 * suggestion tap attaches the result adapter and shows skeleton placeholders. It then fetches
 * streams off the main thread and posts either songs or an empty message back to the main thread.
 * skeletonScreen is shared state: showSkeleton sets it and hideSkeleton clears it.
 */
package com.lanrivel.music.first.screen

import app.coroutine.CoroutineUtils
import app.actions.MenuHelper
import app.actions.NormalOnlineActions
import app.ads.AdsFacade
import app.ads.RemoteConfigManager
import app.binding.ActivitySearchBinding
import app.extractor.AllStreamExtractor
import app.ui.adapter.PlaylistSongAdapter
import app.ui.adapter.SearchSuggestAdapter
import util.Utils
import app.util.Logger
import app.view.ext.focusAndSelectAll
import app.view.ext.hide
import app.view.ext.setOnClickNoDouble
import app.view.ext.setOnTextChange
import app.view.ext.show
import com.lanrivel.music.first.R
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import org.greenrobot.eventbus.EventBus
import app.model.SearchSuggestItem
import app.model.SongItem
import kotlinx.coroutines.delay
import text.TextNormalizer

class SearchActivity : BaseActivity<ActivitySearchBinding>(ActivitySearchBinding::inflate) {

    /**
     * This adapter holds history and suggestion rows. resultAdapter holds song results.
     */
    private val suggestAdapter = SearchSuggestAdapter()
    private val resultAdapter = PlaylistSongAdapter()
    /**
     * Non-null only between showSkeleton and the next hideSkeleton call.
     */
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * setupRecyclerViews must run before focusAndInitHistory so the adapters and their click
     * listeners exist when history rows arrive. The EventBus registration here is paired with the
     * unregister in onDestroy.
     */
    override fun setupViews() {
        AdsFacade.getInstance().showBannerAd(this, binding.bannerContainer)
        EventBus.getDefault().register(this)

        hideTopBar()
        setupRecyclerViews()
        setupInputListeners()
        focusAndInitHistory()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**  Focus keyboard và load lịch sử tìm kiếm */
    private fun focusAndInitHistory() = CoroutineUtils.launchBackground {
        // The 200 ms wait happens in a background coroutine, and all view work is posted to the
        // main thread afterwards.
        delay(200)
        CoroutineUtils.launchMain {
            toggleKeyboard()
            binding.inputQueryEditText.focusAndSelectAll()
            initSearchHistory()
        }
    }

    /** Hiển thị lịch sử tìm kiếm */
    private fun initSearchHistory() = with(binding) {
        // The history rows need suggestAdapter attached before they are loaded.
        resetAdapter(); hideEmptyState()
        CoroutineUtils.launchBackground {
            val history = AllStreamExtractor.getInstance(this@SearchActivity).getAllSearchTexts()
            CoroutineUtils.launchMain {
                suggestAdapter.clearItems()
                // Reversed so the last stored entry is listed first. Each row is built with the
                // second argument true, the same form performGetSuggest uses for history matches.
                history.asReversed().forEach {
                    suggestAdapter.addItem(SearchSuggestItem(it.searchQuery, true))
                }
            }
        }
    }

    /** Hiển thị khi không có kết quả */
    private fun onResultListEmpty() = CoroutineUtils.launchBackground {
        // The connectivity check runs in the background coroutine, and only the chosen message is
        // passed to the main thread.
        val message = if (!Utils.isInternetAvailable())
            getString(R.string.no_internet_connection)
        else
            getString(R.string.no_result)

        CoroutineUtils.launchMain {
            hideSkeleton()
            showEmptyMessage(message)
        }
    }

    /**  Lấy gợi ý tìm kiếm dựa trên từ khóa */
    private fun performGetSuggest(query: String) {
        resetAdapter()
        CoroutineUtils.launchBackground {
            // Remote suggestions are fetched only when a RemoteConfigManager instance exists and
            // isActiveVersion is true. Any exception becomes an empty list, so history matches are
            // still shown.
            val suggestions = try {
                val rc = RemoteConfigManager.getInstance()
                if (rc != null && rc.isActiveVersion) {
                    AllStreamExtractor.getInstance(this@SearchActivity).getSearchSuggestions(query)
                } else ArrayList()
            } catch (e: Exception) {
                ArrayList()
            }

            // Rows are ordered with history matches first, then the remaining remote suggestions.
            val results = ArrayList<SearchSuggestItem>()
            val historyList = AllStreamExtractor.getInstance(this@SearchActivity).getSearchTextHistory()

            for (history in historyList) {
                // Prefix match on normalized text, e.g. query "ro" keeps history "rock" but not
                // "hard rock".
                if (TextNormalizer.normalize(history).startsWith(TextNormalizer.normalize(query))) {
                    results.add(SearchSuggestItem(history, true))
                }
            }
            for (suggestion in suggestions) {
                // A suggestion is compared, normalized, against normalized history text. Matching
                // suggestions are dropped so they don't repeat history rows.
                if (historyList.none { TextNormalizer.normalize(it) == TextNormalizer.normalize(suggestion) }) {
                    results.add(SearchSuggestItem(suggestion))
                }
            }
            Logger.logError("on suggest size = " + results.size)
            CoroutineUtils.launchMain {
                // Clearing first makes this batch replace the previous rows rather than append to
                // them.
                suggestAdapter.clearItems()
                results.forEach(suggestAdapter::addItem)
            }
        }
    }

    /** Thực hiện tìm kiếm thật */
    private fun performSearch(query: String, fromTryAgain: Boolean = false) {
        hideEmptyState()
        val normalized = TextNormalizer.normalize(query)
        // A blank or whitespace-only query stops here, after the empty state is hidden but before
        // the list or keyboard is touched.
        if (normalized.isEmpty()) return
        // Bỏ qua khi từ khóa là đường link
        if (normalized.contains("http") || normalized.contains("youtu") || normalized.contains("tube")) return

        // The result adapter is attached before the skeleton is shown, because showSkeleton binds
        // to searchListView with resultAdapter.
        attachResultAdapter()
        binding.inputQueryEditText.clearFocus()
        resultAdapter.clearItems()
        showSkeleton()
        hideKeyboard()

        CoroutineUtils.launchBackground {
            // Only retries wait 1000 ms before searching again.
            if (fromTryAgain) delay(1000)
            val rc = RemoteConfigManager.getInstance()
            // The null case differs from performGetSuggest: with no RemoteConfigManager instance
            // the search still runs. An instance with isActiveVersion false yields an empty list
            // and so the empty message.
            val streams = if (rc != null && !rc.isActiveVersion) ArrayList() else try {
                AllStreamExtractor.getInstance(this@SearchActivity).searchStreams(query)
            } catch (e: Exception) {
                ArrayList()
            }
            CoroutineUtils.launchMain {
                if (streams.isEmpty()) {
                    // The listener is replaced on each empty result so that the retry repeats this
                    // query, with fromTryAgain set to true.
                    binding.buttonTryAgain.setOnClickListener { this@SearchActivity.performSearch(query, true) }
                    onResultListEmpty()
                } else {
                    // Hiding the skeleton clears skeletonScreen. The empty path does the same in
                    // onResultListEmpty.
                    hideSkeleton()
                    streams.forEach { resultAdapter.addItem(SongItem(it)) }
                }
            }
        }
    }

    /** Thiết lập sự kiện nhập liệu */
    private fun setupInputListeners() = with(binding) {
        inputQueryEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                performSearch(inputQueryEditText.text.toString())
                true
            } else false
        }

        inputQueryEditText.setOnTextChange {
            // Non-empty text refreshes suggestions; an empty box switches back to the history
            // list.
            if (it.isNotEmpty()) performGetSuggest(it)
            else initSearchHistory()
        }

        icBack.setOnClickNoDouble { onBackPressed() }

        icClose.setOnClickNoDouble {
            // Does nothing when the box is already empty; otherwise it clears the text and repeats
            // the delayed focus and history load.
            if (inputQueryEditText.text.toString().isNotEmpty()) {
                inputQueryEditText.setText("")
                focusAndInitHistory()
            }
        }
    }

    /** RecyclerView */
    private fun setupRecyclerViews() = with(binding) {
        searchListView.layoutManager = CoroutineUtils.linearLayoutManager(this@SearchActivity)
        searchListView.adapter = suggestAdapter

        resultAdapter.itemClickListener = { item -> showPlayOrAddDialog(item) }
        resultAdapter.menuClickListener = { view, stream ->
            MenuHelper.getInstance()?.showNormalOnlineMenu(view, stream, object : NormalOnlineActions {
                override fun saveToPlaylist() = showBottomPlaylistView(stream)
            })
        }

        // Tapping a suggestion fills the box and searches immediately with fromTryAgain false.
        suggestAdapter.itemClickListener = {
            binding.inputQueryEditText.setText(it)
            performSearch(it, false)
        }

        // Unlike a row tap, this only fills and selects the text for editing, without searching.
        suggestAdapter.editClickListener = {
            binding.inputQueryEditText.setText(it)
            binding.inputQueryEditText.focusAndSelectAll()
        }
    }

    private fun attachResultAdapter() {
        binding.searchListView.adapter = resultAdapter
    }

    private fun showEmptyMessage(text: String) = with(binding) {
        emptyImageContainer.show()
        notifyLabel.text = text
    }

    private fun hideEmptyState() = binding.emptyImageContainer.hide()

    private fun hideSkeleton() {
        // Nulling after hide makes repeated calls harmless.
        skeletonScreen?.hide()
        skeletonScreen = null
    }

    private fun resetAdapter() {
        binding.searchListView.adapter = suggestAdapter
    }

    private fun showSkeleton() {
        // The skeleton shows 24 placeholder rows of item_song_skeleton in searchListView, and hide
        // puts resultAdapter back.
        skeletonScreen = Skeleton
            .bind(binding.searchListView)
            .adapter(resultAdapter)
            .count(24)
            .load(R.layout.item_song_skeleton)
            .show()
    }
}
