/*
 * Starts a download for a url in a coroutine by calling DownloadRepository.startInstagramDownload
 * with the view model's repository, the url text, the repository's latest user and an
 * InstaResponseHandler built from the view model, activity, listener and referer. Any exception
 * thrown while starting is printed and reported to the listener.
 */
package app.download;

import android.app.Activity;

import app.callbacks2.TaskCallback;
import app.download2.DownloadRepository;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;

public final class StoryInfoDownloadSuspend
  extends SuspendLambda2
  implements Function2
{
  public final Activity activity;

  public final TaskCallback listener;

  public final String referer;

  public final DownloadViewModel viewModel;

  public final String url;

  public StoryInfoDownloadSuspend(Activity activity, TaskCallback listener, DownloadViewModel viewModel, String url, String referer, Continuation completion)
  {
    super(2, completion);
    this.viewModel = viewModel;
    this.url = url;
    this.listener = listener;
    this.activity = activity;
    this.referer = referer;
  }

  @Override
  public final Continuation create(Object obj, Continuation completion)
  {
    DownloadViewModel viewModel = this.viewModel;
    String url = this.url;
    TaskCallback listener = this.listener;
    Activity activity = this.activity;
    return new StoryInfoDownloadSuspend(activity, listener, viewModel, url, this.referer, completion);
  }

  @Override
  public final Object invoke(Object obj, Object obj2)
  {
    return ((StoryInfoDownloadSuspend) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    TaskCallback listener = this.listener;
    DownloadViewModel viewModel = this.viewModel;
    ResultKt.throwOnFailure(result);

    try {
      String func = "downloadStoryInfoCalledCheck: ";
      System.out.println(func);
      // The latest user is fetched on each run rather than captured, so the call uses whatever
      // record the repository holds at that moment. A null url throws at toString and lands in the
      // catch.
      DownloadRepository.startInstagramDownload(viewModel.repository, this.url.toString(), viewModel.repository.getLatestInstagramUser(), new InstaResponseHandler(viewModel, this.activity, listener, this.referer));
    } catch (Exception e) {
      e.printStackTrace();
      if (listener != null) {
        // onError gets null, so the listener learns only that starting failed; a null listener
        // skips the report.
        listener.onError(null);
      }
    }

    return Unit.INSTANCE;
  }
}
