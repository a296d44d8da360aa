package cradle.android.io.cradle.ui.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cradle.android.io.cradle.R;

import i.a.a.b.d_2;
import i.a.a.c.a;
import i.a.a.c.b;
import i.a.a.c.c_2;

import java.util.HashMap;
import java.util.Map;

public final class DialerFragment_
  extends DialerFragment
  implements a, b
{

  private final c_2 onViewChangedNotifier_ = new c_2();
  private View contentView_;
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  public static DialerFragment_.FragmentBuilder_ builder() {
    return new DialerFragment_.FragmentBuilder_();
  }

  private void init_(Bundle savedInstanceState) {
    c_2.b(this);
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public <T extends View > T internalFindViewById(int id) {
    return ((contentView_ == null)?(T)(null):(T) contentView_.findViewById(id));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 10022 is handled; other results reach only the superclass.
    switch (requestCode) {
      case 10022:
        onCountrySelectResult(resultCode, data);
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The saved notifier is restored after super.onCreate, limiting registrations to this
    // fragment.
    c_2 previousNotifier = c_2.c(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.c(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The dialer layout is used only when the superclass returns no view.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_dialer, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so internalFindViewById returns null once the view is gone.
    contentView_ = null;
  }

  @Override
  public void onViewChanged(a hasViews) {
    View view_number_delete = hasViews.internalFindViewById(R.id.number_delete);
    if (view_number_delete!= null) {
      view_number_delete.setOnLongClickListener(new View.OnLongClickListener() {


        @Override
        public boolean onLongClick(View view) {
          // The handler's return value decides whether the long press is consumed.
          return DialerFragment_.this.onDeleteLongPress$app_release(view);
        }

      }
      );
    }
    // onViewInit runs even when number_delete is missing from the layout.
    onViewInit();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding waits until after super.onViewCreated, when contentView_ is set.
    onViewChangedNotifier_.a(this);
  }

  public static class FragmentBuilder_
    extends d_2<DialerFragment_.FragmentBuilder_ , DialerFragment>
  {


    @Override
    public DialerFragment build() {
      DialerFragment_ fragment_ = new DialerFragment_();
      // Builder arguments are set before the fragment is returned.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
