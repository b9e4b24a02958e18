/*
 * Sets sendLoadedSignal on any BaseFragment, whatever its ViewBinding type, by fetching one
 * SendLoadedSignalUseCase from the provider in injectMembers and passing it to the static setter.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages;

import javax.inject.Provider;

import dagger.MembersInjector;

import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;

import androidx.viewbinding.ViewBinding;

/**
 * 所谓的 MembersInjector 指的是，看能不能往这个 BaseFragment 中注入需要的对象，
 * 由于 BaseFragment 是个父类，所以实际上注入是在其具体的子类中完成的，都是由于父类 BaseFragment 有什么需要的注入一并在这里，
 * 
 */
public final class BaseFragment_MembersInjector<viewBinding extends ViewBinding> implements 
    MembersInjector<BaseFragment<viewBinding>> {

  private final Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider;

  public BaseFragment_MembersInjector(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider) {
    this.sendLoadedSignalProvider = sendLoadedSignalProvider;
  }

  /**
   * The caller's target type fixes viewBinding, since the provider argument does not mention it.
   */
  public static <viewBinding extends ViewBinding> MembersInjector<BaseFragment<viewBinding>> create(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider) {
    return new BaseFragment_MembersInjector<viewBinding>(sendLoadedSignalProvider);
  }

  @Override
  public void injectMembers(BaseFragment<viewBinding> instance) {
    injectSendLoadedSignal(instance, sendLoadedSignalProvider.get());
  }

  /**
   * 这里为 sendLoadedSignal 字段进行赋值。
   */
  public static <viewBinding extends ViewBinding>  void injectSendLoadedSignal(
      BaseFragment<viewBinding> instance, SendLoadedSignalUseCase sendLoadedSignal) {
    // Being static and generic, this is what the DetailsFragment and DetailsPlaylogFragment
    // injectors call to fill the inherited field before their own fields.
    instance.sendLoadedSignal = sendLoadedSignal;
  }
}
