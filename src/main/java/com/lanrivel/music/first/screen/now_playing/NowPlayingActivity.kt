/*
 * Runs a three-page swipeable screen showing the play queue, the current song and recommended
 * songs. setupViews shows a native ad, subscribes the activity to the default EventBus and builds
 * the pager. EventBus handlers then push queue, current-song, seek, play-state and recommendation
 * updates into the page views on the main thread. Swiping between pages updates the dot indicators
 * and the toolbar title, refreshes the play state, and requests recommendations when that page is
 * empty.
 */
package com.lanrivel.music.first.screen.now_playing

import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdsFacade
import app.audio.player.NowPlayingStore
import app.coroutine.CoroutineUtils
import app.data.entity.StreamData
import app.songlist.NowPlayingListPage
import app.songlist.RecommendSongsPage
import app.ui.adapter.PageAdapter
import app.event.CurrentSongEvent
import app.event.CloseEvent
import app.event.SongListEvent
import app.event.PlayModeEvent
import app.event.SongPlayEvent
import app.event.PlaylistEvent
import app.event.RecommendSongsEvent
import com.lanrivel.music.first.R
import app.binding.NowPlayingBinding
import com.lanrivel.music.first.play_music.PlayMusicService
import com.lanrivel.music.first.screen.BaseActivity
import com.lanrivel.music.first.screen.HomeActivity
import com.lanrivel.music.first.screen.SplashActivity
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NowPlayingActivity : BaseActivity<NowPlayingBinding>(NowPlayingBinding::inflate) {

    private lateinit var mNowPlayingListPage: NowPlayingListPage
    private lateinit var mNowPlayingSongPage: NowPlayingView
    private lateinit var mRecommendSongsPage: RecommendSongsPage
    private lateinit var mNowPlayingPagerAdapter: PageAdapter
    /**
     * The insertion order here fixes the pager positions that updateTabIcons, updateTitle and the
     * page-change callback switch on.
     */
    private val pages = ArrayList<RelativeLayout>()

    override fun setupViews() {
        AdsFacade
            .getInstance()
            .showNativeAd(this, binding.smallNativeAdView)

        // Paired with the unregister call in onDestroy, so handlers stop receiving events once the
        // activity is destroyed.
        EventBus.getDefault().register(this)
        disableEvents()
        setToolbarTitle(getString(R.string.now_playing))
        setupNowPlayingPager()
    }

    private fun setupNowPlayingPager() {

        mNowPlayingListPage = NowPlayingListPage(this)
        mNowPlayingSongPage = NowPlayingView(this)
        mRecommendSongsPage = RecommendSongsPage(this)
        pages.add(mNowPlayingListPage)
        pages.add(mNowPlayingSongPage)
        pages.add(mRecommendSongsPage)
        mNowPlayingPagerAdapter = PageAdapter(pages)

        binding.nowPlayingViewPager.adapter = mNowPlayingPagerAdapter
        // Pages: 0 = now playing list, 1 = current song, 2 = recommended songs
        binding.nowPlayingViewPager.setCurrentItem(1)

        // Queue page callbacks: saving one song opens the playlist picker, tapping a song plays it
        // through the service, and adding all prompts for a new playlist name.
        mNowPlayingListPage.actions = (object : NowPlayingListPage.Actions {
            override fun onSaveToPlaylist(song: StreamData) {
                showBottomPlaylistView(song)
            }

            override fun onItemClick(song: StreamData) {
                PlayMusicService.playSong(this@NowPlayingActivity, song)
            }

            override fun onAddAllToPlaylist(
                dataList: java.util.ArrayList<StreamData>
            ) {
                showInputTextForAddNewPlaylist(dataList)
            }

        })

        // Recommended songs open the play-or-add dialog when tapped, rather than playing at once
        // as queue items do.
        mRecommendSongsPage.onClickSaveToPlaylist = {
            showBottomPlaylistView(it)
        }

        mRecommendSongsPage.onClickSong = {
            showPlayOrAddDialog(it)
        }

        // Each selection resets the dots, refreshes the page's data and then retitles the toolbar,
        // in that order.
        binding.nowPlayingViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabIcons(position)

                when (position) {
                    1 -> {
                        // The play state is read off the main thread, and only the view update is
                        // posted back to the main thread.
                        CoroutineUtils.launch {
                            val nowPlaying = NowPlayingStore.getInstance()
                            val isPlaying = nowPlaying.isPlaying()
                            CoroutineUtils.launchOnMain {
                                mNowPlayingSongPage.setPlaying(isPlaying)
                            }
                        }
                    }
                    2 -> {
                        // Recommendations are requested only while the page is empty.
                        // onRecommendSongsEvent ignores empty results, so a request that yields
                        // nothing leaves the page empty, and every later visit asks again.
                        if (mRecommendSongsPage.listSize == 0) {
                            CoroutineUtils.launch {
                                delay(100)
                                CoroutineUtils.launchOnMain {
                                    PlayMusicService.requestRecommendList(this@NowPlayingActivity)
                                }
                            }
                        }
                    }
                }

                updateTitle(position)
            }
        })
        setupUI()
    }

    private fun setupUI() {
        // Restores the stored song and play state in the background, then binds them on the main
        // thread. If no song is stored, the current-song page stays unbound until a
        // CurrentSongEvent arrives.
        CoroutineUtils.launch {
            delay(100)
            val song = NowPlayingStore.getInstance().loadSong()
            val isPlaying = NowPlayingStore.getInstance().isPlaying()
            CoroutineUtils.launchOnMain {
                song?.let {
                    mNowPlayingSongPage.bindSong(it)
                    mNowPlayingSongPage.setPlaying(isPlaying)
                }
            }
        }
    }


    /**
     * All three dots go gray first, so exactly one is accented for positions 0 to 2, and none for
     * any other value.
     */
    private fun updateTabIcons(position: Int) {
        binding.dotOne.setImageResource(R.color.gray)
        binding.dotThree.setImageResource(R.color.gray)
        binding.dotTwo.setImageResource(R.color.gray)

        when (position) {
            0 -> {
                binding.dotOne.setImageResource(R.color.colorAccent)
            }

            1 -> {
                binding.dotTwo.setImageResource(R.color.colorAccent)
            }

            2 -> {
                binding.dotThree.setImageResource(R.color.colorAccent)
            }
        }
    }

    /**
     * The queue title embeds the list size read at selection time. For example, 12 queued songs
     * give the now_playing string followed by " (12)". Songs added while that page stays selected
     * do not update the count.
     */
    private fun updateTitle(position: Int) {
        when (position) {
            0 -> {
                setToolbarTitle(
                    getString(R.string.now_playing) + " (" + mNowPlayingListPage.listSize + ')'
                )

            }

            1 -> {
                setToolbarTitle(getString(R.string.song))
            }

            2 -> {
                setToolbarTitle(getString(R.string.recommended_music))
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSongListEvent(event: SongListEvent) {
        // Each event appends a single song, whereas onPlaylistEvent replaces the whole queue.
        mNowPlayingListPage.addSong(event.song)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCurrentSong(event: CurrentSongEvent) {
        // Besides rebinding the current-song page, this moves the queue list's focus to the same
        // song.
        mNowPlayingSongPage.bindSong(event.song)
        mNowPlayingListPage.focusToItem(event.song)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onClose(event: CloseEvent) {
        // Returns to HomeActivity only when it is not already active, so finishing this screen
        // never leaves the app without a home screen.
        if (!HomeActivity.isActive()) {
            CoroutineUtils.startActivity(this, HomeActivity::class.java)
        }
        finishAfterTransition()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSongPlay(event: SongPlayEvent) {
        mNowPlayingSongPage.setSeekPosition(event.position)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPlayMode(event: PlayModeEvent) {
        mNowPlayingSongPage.setPlaying(event.playing)
    }

    /**
     * Not sticky, so only recommendations posted while the activity is registered arrive. An empty
     * list keeps whatever the page already shows.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onRecommendSongsEvent(event: RecommendSongsEvent) {
        val songs = event.songs
        if (songs.size > 0) {
            mRecommendSongsPage.setSongList(songs)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPlaylistEvent(event: PlaylistEvent) {
        mNowPlayingListPage.replaceSongs(event.songs, event.song)
    }

    override fun onBackPressed() {
        // An open dialog consumes the press. Otherwise the app falls back to SplashActivity, not
        // HomeActivity as in onClose, when Home is not active.
        if (dismissAnyDialog()) return
        if (!HomeActivity.isActive()) {
            CoroutineUtils.startActivity(this, SplashActivity::class.java)
        }
        finishAfterTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
